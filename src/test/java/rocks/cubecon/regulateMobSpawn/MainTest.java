/*
 * Tests the plugin end to end on the stub server: start feeds console lines through System.in,
 * runs a fresh server with Bukkit.main until the input ends, and returns the captured System.out.
 * Before each test the config file is deleted and output is redirected, so each test begins from
 * the jar's defaults unless it writes the file itself. The class is itself a Player whose isOp is
 * false, so it can stand as a sender whose commands must be refused.
 */
package rocks.cubecon.regulateMobSpawn;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.*;

public class MainTest implements Player{

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Path config = Path.of("plugins/RegulateMobSpawn/config.yml");

	@Before
	public void clean() throws Exception{
		Files.deleteIfExists(config);
		System.setOut(new PrintStream(out, true));
	}

	String start(String lines) throws Exception{
		out.reset();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		Bukkit.main(null);
		// Strips the bracketed plugin prefix and each "Geladen" line, so only the replies under
		// test remain.
		return out.toString().replaceAll("\\[RegulateMobSpawn] |Geladen\n", "");
	}

	public void sendMessage(String message){
		System.out.println(message);
	}

	public boolean isOp(){
		return false;
	}

	@Test
	public void enableWritesTheConfigOnlyWhenMissing() throws Exception{
		start("");
		assertTrue(out.toString().contains("Geladen"));
		assertTrue(Files.readString(config).contains("cow: true"));
		Files.writeString(config, "Mob: {}");
		start("");
		assertEquals("Mob: {}", Files.readString(config));
	}

	@Test
	public void spawnIsCancelledUnlessTheTypeIsTrue() throws Exception{
		Files.writeString(config, "Mob: {zombie: false}");
		assertEquals("zombie cancelled\npig spawned\narrow cancelled\n", start("summon zombie\nsummon pig\nsummon arrow"));
	}

	@Test
	public void spawnMobFalseStopsTheMob() throws Exception{
		assertEquals("zombie spawn is disabled!\n", start("spawnMob zombie false"));
		assertEquals("zombie cancelled\n", start("summon zombie"));
	}

	@Test
	public void spawnMobTrueEnablesAMobDisabledBeforeARestart() throws Exception{
		start("spawnMob cow false");
		assertEquals("cow spawn is enabled!\n", start("spawnMob cow true"));
		assertEquals("cow spawned\n", start("summon cow"));
	}

	@Test
	public void killMobRemovesTheTypeWithOneMessage() throws Exception{
		assertTrue(start("summon zombie\nsummon zombie\nsummon pig\nkillMob zombie").endsWith("pig spawned\nAll zombies are removed!\n"));
		// The server from the last start stays reachable after main returns, so the pig is the one
		// entity left.
		assertEquals(1, Bukkit.getServer().getWorld("world").getLivingEntities().size());
	}

	@Test
	public void usageInvalidMobsAndNonOpPlayersAreRefused() throws Exception{
		assertEquals("/spawnMob <mob> <true|false>\n/spawnMob <mob> <true|false>\n/killMob <mob>\ndragon is not a valid mob!\narrow is not a valid mob!\n",
				start("spawnMob zombie\nspawnMob zombie maybe\nkillMob\nspawnMob dragon false\nkillMob arrow"));
		out.reset();
		// With this test as sender, replies go through its sendMessage and the non-op path is
		// taken; it reuses the server left by the previous start.
		Bukkit.getServer().dispatchCommand(this, "spawnMob zombie false");
		Bukkit.getServer().dispatchCommand(this, "killMob zombie");
		assertEquals("[RegulateMobSpawn] Sorry, no permissions Bro :/\n".repeat(2), out.toString());
	}
}
