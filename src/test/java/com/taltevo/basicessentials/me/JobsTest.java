package com.taltevo.basicessentials.me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class JobsTest{
	private static final String JOIN = "join Steve\nop Steve\njoin Alex\n";
	/**
	 * Prefix of a look line at full health 20.0 and food 20; each assertion appends the flight
	 * flag and the effect list.
	 */
	private static final String LOOK = " health=20.0 food=20 flight=";

	/**
	 * Player, console and look output all land in one buffer in print order; exceptions are not
	 * caught here, so a failing line fails the test.
	 */
	private static String run(String lines) throws Exception{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(new PrintStream(bytes, true, "UTF-8"));
		for (String line : lines.split("\n")){
			server.run(line);
		}
		return bytes.toString("UTF-8");
	}

	@Test
	void heal() throws Exception{
		// Steve, hurt to health 4 and food 3 with two effects, is back to full with no effects
		// after /heal, and healing Alex also tells Alex who did it.
		assertEquals("[Steve] §aYou Have Been Healed\nSteve" + LOOK + "false effects=[]\n"
				+ "[Steve] §aYou Healed Alex\n[Alex] §aYou have been healed by §6Steve\nAlex" + LOOK + "false effects=[]\n",
				run(JOIN + "hurt Steve 4 3 POISON SLOW\nSteve /heal\nlook Steve\nhurt Alex 5 6 POISON\nSteve /heal Alex\nlook Alex"));
		// The bessentials.heal node does not let Alex heal Steve, and the console's refused
		// self-heal leaves Alex at health 5, food 6 with POISON until the console names Alex.
		assertEquals("[Alex] §4You Do Not Have Permission To Do That.\n[Alex] §4You dont have permission to do that.\n"
				+ "[Steve] §cError: Player §eNobody§c is not online\n[Steve] §4Usage: /heal [player]\n"
				+ "[CONSOLE] A console cannot heal itself!\nAlex health=5.0 food=6 flight=false effects=[POISON]\n"
				+ "[CONSOLE] §aYou Healed Alex\n[Alex] §aYou have been healed by §6CONSOLE\nAlex" + LOOK + "false effects=[]\n",
				run(JOIN + "hurt Alex 5 6 POISON\nAlex /heal\nperm Alex bessentials.heal\nAlex /heal Steve\nSteve /heal Nobody\nSteve /heal Alex Steve\nconsole /heal\nlook Alex\nconsole /heal Alex\nlook Alex"));
	}

	@Test
	void feed() throws Exception{
		// /eat works like /feed, and the target sees the console named differently from a player.
		assertEquals("[Steve] §aYou have been fed\nSteve" + LOOK + "false effects=[]\n"
				+ "[CONSOLE] §aYou fed §4Alex\n[Alex] §aYou have been fed by §4§lConsole\nAlex" + LOOK + "false effects=[]\n"
				+ "[Steve] §aYou Fed Alex\n[Alex] §aYou have been fed by §6Steve\nAlex" + LOOK + "false effects=[]\n",
				run(JOIN + "hurt Steve 20 3\nSteve /feed\nlook Steve\nhurt Alex 20 2\nconsole /feed Alex\nlook Alex\nhurt Alex 20 2\nSteve /eat Alex\nlook Alex"));
		// With bessentials.feed Alex still may not feed Steve, and food stays at 2 throughout.
		assertEquals("[Alex] §4You Dont Have Permission To Execute That Command.\n[Alex] §4You Dont Have Permission To Execute That Command.\n"
				+ "[Alex] §4You Do Not Have Permission To Do That\n[Steve] §cError: Player §eNobody§c is not online\n"
				+ "[CONSOLE] §4Console's Cannot Perform This Command On Itself\nAlex health=20.0 food=2 flight=false effects=[]\n",
				run(JOIN + "hurt Alex 20 2\nAlex /feed\nAlex /eat\nperm Alex bessentials.feed\nAlex /feed Steve\nSteve /feed Nobody\nconsole /feed\nlook Alex"));
	}

	@Test
	void fly() throws Exception{
		// Each /fly flips the flag, for the sender or for a named player.
		assertEquals("[Steve] §aFlight Enabled\nSteve" + LOOK + "true effects=[]\n[Steve] §4Flight Disabled\nSteve" + LOOK + "false effects=[]\n"
				+ "[Steve] Enabled §6Alex§r's flight.\n[Alex] §aSteve Enabled Flight For You\nAlex" + LOOK + "true effects=[]\n"
				+ "[Steve] Disabled §6Alex§r's flight.\n[Alex] §4Steve Disabled Your Flight\nAlex" + LOOK + "false effects=[]\n",
				run(JOIN + "Steve /fly\nlook Steve\nSteve /fly\nlook Steve\nSteve /fly Alex\nlook Alex\nSteve /fly Alex\nlook Alex"));
		assertEquals("[Alex] §4You do not have permission to do that.\n[Steve] §cError: Player §eNobody§c is not online\n"
				+ "[Steve] §4/fly [player]\nAlex" + LOOK + "false effects=[]\nSteve" + LOOK + "false effects=[]\n",
				run(JOIN + "Alex /fly\nSteve /fly Nobody\nSteve /fly Alex Steve\nlook Alex\nlook Steve"));
	}

	@Test
	void pvpAndBypass() throws Exception{
		String fly = "perm Alex bessentials.fly\nAlex /fly\nSteve /fly\n";
		// Only the tail is checked because the fly commands print first; one hit grounds both
		// attacker and target.
		assertTrue(run(JOIN + fly + "hit Steve Alex\nlook Steve\nlook Alex").endsWith("[Steve] §4Your PVP advantages Have Been Removed\n"
				+ "[Alex] §4Your PVP advantages Have Been Removed\nSteve" + LOOK + "false effects=[]\nAlex" + LOOK + "false effects=[]\n"));
		// While in bypass mode, Steve keeps flight when hit; once bypass is off, the next hit
		// grounds Steve too.
		assertTrue(run(JOIN + "Steve /bypass\nAlex /bypass\n" + fly + "hit Alex Steve\nlook Steve\nlook Alex\nSteve /bypass\nAlex /fly\nhit Alex Steve\nlook Steve")
				.endsWith("[Steve] §4Your PVP advantages Have stayed because you are in bypass mode\nSteve" + LOOK + "true effects=[]\nAlex" + LOOK + "false effects=[]\n"
				+ "[Steve] §9Bypass Mode §4Disabled\n[Alex] §aFlight Enabled\n[Alex] §4Your PVP advantages Have Been Removed\n"
				+ "[Steve] §4Your PVP advantages Have Been Removed\nSteve" + LOOK + "false effects=[]\n"));
	}

	@Test
	void chat() throws Exception{
		// Steve, as op, still chats while muted, but Alex's line is blocked; broadcasts reach
		// Steve, Alex, then the console, in join order.
		String out = run(JOIN + "Alex /chat\nSteve /chat toggle\nchat Alex muted\nchat Steve heard\nSteve /chat toggle\nchat Alex back");
		assertEquals("[Alex] §4========Chat Manager========\n[Alex] §2/chat toggle §e[Toggles Chat]\n[Alex] §4========Chat Manager========\n"
				+ "[Steve] §3Chat Has Been Muted By §eSteve\n[Alex] §3Chat Has Been Muted By §eSteve\n[CONSOLE] §3Chat Has Been Muted By §eSteve\n"
				+ "[Alex] §4Chat Is Currently Muted\n[Steve] <Steve> heard\n[Alex] <Steve> heard\n[CONSOLE] <Steve> heard\n"
				+ "[Steve] §3Chat Has Been UnMuted By §eSteve\n[Alex] §3Chat Has Been UnMuted By §eSteve\n[CONSOLE] §3Chat Has Been UnMuted By §eSteve\n"
				+ "[Steve] <Alex> back\n[Alex] <Alex> back\n[CONSOLE] <Alex> back\n", out);
		out = run(JOIN + "Alex /chat clear");
		// The limit of -1 keeps the trailing empty piece, so pieces minus one is exactly the
		// number of blank console lines, here 100.
		assertEquals(100, out.split("\\[CONSOLE\\] \n", -1).length - 1);
		assertTrue(out.endsWith("[CONSOLE] §bChat Has Been Cleared By §eAlex\n"));
	}
}
