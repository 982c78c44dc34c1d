/*
 * Checks each line of R.txt, split on spaces into type, name and hex id, against the matching
 * field of R's nested class, and fails if no lines were read.
 */
package game.impossible.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Every resource that aapt packed (target/aapt/R.txt) has the id that R.java gives it.
 */
public class RTest {

	@Test
	public void resourceTableKeepsTheIdsOfRJava() throws Exception {
		int checked = 0;
		for (String line : Files.readAllLines(Paths.get("target/aapt/R.txt"))) {
			String[] symbol = line.split(" ");
			Class<?> type = Class.forName(R.class.getName() + "$" + symbol[1]);
			// Integer.decode accepts the 0x prefix of the listed id.
			assertEquals(line, Integer.decode(symbol[3]).intValue(), type.getField(symbol[2]).getInt(null));
			checked++;
		}
		assertTrue(checked > 0);
	}
}
