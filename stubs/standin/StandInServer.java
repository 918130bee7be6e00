// Stand-in for a Bukkit server: loads the plugin from its plugin.yml and takes typed lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager{
	private final PrintStream out;
	private final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Set<String> permissions = new HashSet<String>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<SimpleEntry<Listener, Method>>();
	private final Sender console = new Console();

	@SuppressWarnings("unchecked")
	public StandInServer(PrintStream out) throws Exception{
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		// Bukkit also calls onLoad before onEnable and reads plugin.yml's permissions section;
		// here only the main class and command names are used.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()){
			commands.put(name, new PluginCommand(plugin));
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;){
			try{
				server.run(line);
			}catch (RuntimeException e){
				server.out.println("Cannot run " + line + ": " + e);
			}
		}
	}

	public void run(String line){
		String[] w = line.trim().split(" +");
		OnlinePlayer p = w.length > 1 ? players.get(w[1].toLowerCase()) : null;
		switch (w[0]){
		case "join":
			players.put(w[1].toLowerCase(), new OnlinePlayer(w[1]));
			break;
		case "op":
			p.op = true;
			break;
		case "perm":
			p.perms.add(w[2]);
			break;
		case "hurt":
			p.health = Double.parseDouble(w[2]);
			p.food = Integer.parseInt(w[3]);
			for (int i = 4; i < w.length; i++){
				p.effects.put(w[i], new PotionEffect(new PotionEffectType(w[i])));
			}
			break;
		case "look":
			out.println(p.getName() + " health=" + p.health + " food=" + p.food + " flight=" + p.flight + " effects=" + p.effects.keySet());
			break;
		case "hit":
			callEvent(new EntityDamageByEntityEvent(p, getPlayer(w[2])));
			break;
		case "chat":
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, line.trim().split(" +", 3)[2]);
			callEvent(chat);
			if (!chat.isCancelled()){
				broadcastMessage("<" + p.getName() + "> " + chat.getMessage());
			}
			break;
		default:
			CommandSender sender = w[0].equals("console") ? console : getPlayer(w[0]);
			String label = w[1].substring(1);
			PluginCommand command = commands.get(label);
			if (command == null){
				sender.sendMessage("Unknown command");
			}else{
				command.execute(sender, label, Arrays.copyOfRange(w, 2, w.length));
			}
		}
	}

	private void callEvent(Object event){
		for (SimpleEntry<Listener, Method> handler : handlers){
			if (handler.getValue().getParameterTypes()[0].isInstance(event)){
				try{
					handler.getValue().invoke(handler.getKey(), event);
				}catch (ReflectiveOperationException e){
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public Player getPlayer(String name){
		// This is an exact, case-insensitive lookup, whereas Bukkit's server falls back to an
		// online player whose name starts with the given text.
		return players.get(name.toLowerCase());
	}

	@Override
	public PluginManager getPluginManager(){
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	@Override
	public int broadcastMessage(String message){
		for (Player player : players.values()){
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin){
		for (Method method : listener.getClass().getMethods()){
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	@Override
	public void addPermission(Permission perm){
		if (!permissions.add(perm.getName())){
			throw new IllegalArgumentException("The permission " + perm.getName() + " is already defined");
		}
	}

	private class Sender implements CommandSender{
		private final String name;
		boolean op;
		final Set<String> perms = new HashSet<String>();

		Sender(String name){
			this.name = name;
		}

		@Override
		public void sendMessage(String message){
			out.println("[" + name + "] " + message);
		}

		@Override
		public String getName(){
			return name;
		}

		@Override
		public boolean isOp(){
			return op;
		}

		@Override
		public boolean hasPermission(Permission perm){
			// Here an op holds every permission; Bukkit goes by each permission's default, so a
			// node defaulting to false is denied to ops and one defaulting to true is granted to
			// everyone.
			return op || perms.contains(perm.getName());
		}
	}

	private class Console extends Sender implements ConsoleCommandSender{
		Console(){
			super("CONSOLE");
			op = true;
		}
	}

	private class OnlinePlayer extends Sender implements Player{
		double health = 20;
		int food = 20;
		boolean flight;
		final Map<String, PotionEffect> effects = new LinkedHashMap<String, PotionEffect>();

		OnlinePlayer(String name){
			super(name);
		}

		@Override
		public void setHealth(double health){
			// This accepts any value, whereas Bukkit throws for health below zero or above the
			// player's maximum.
			this.health = health;
		}

		@Override
		public void setFoodLevel(int food){
			this.food = food;
		}

		@Override
		public boolean getAllowFlight(){
			return flight;
		}

		@Override
		public void setAllowFlight(boolean flight){
			this.flight = flight;
		}

		@Override
		public Collection<PotionEffect> getActivePotionEffects(){
			return new ArrayList<PotionEffect>(effects.values());
		}

		@Override
		public void removePotionEffect(PotionEffectType type){
			effects.remove(type.getName());
		}
	}
}
