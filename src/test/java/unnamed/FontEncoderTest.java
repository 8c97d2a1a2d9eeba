package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FontEncoderTest
{
	/**
	 * JUnit builds a new test object for each test, so each test gets a fresh encoder.
	 */
	private final FontEncoder encoder = new FontEncoder();

	@Test
	public void encodesConjunctsAndHalfForms()
	{
		// KA + virama + SSA is one conjunct
		assertEquals("\u00FFg", encoder.convert("\u0915\u094D\u0937"));
		// SA + virama before TA is the half form of SA
		assertEquals("S\u00CC", encoder.convert("\u0938\u094D\u0924"));
		// a final virama stays: the full symbol, then the virama
		assertEquals("\u00B7\u00F7", encoder.convert("\u0915\u094D"));
	}

	@Test
	public void writesRephAfterTheConsonant()
	{
		// RA + virama + KA: the half-RA marker follows KA
		assertEquals("\u00B7\u00FC", encoder.convert("\u0930\u094D\u0915"));
		// and moves behind a vowel sign of that consonant
		assertEquals("\u00B7\u00E8\u00FC", encoder.convert("\u0930\u094D\u0915\u0940"));
		// consonant + virama + RA: the RA sign follows the consonant
		assertEquals("\u00C2\u00FD", encoder.convert("\u092A\u094D\u0930"));
	}

	@Test
	public void movesIMatraInFrontOfItsConsonantCluster()
	{
		assertEquals("\u00E7\u00FFg", encoder.convert("\u0915\u094D\u0937\u093F"));
		assertEquals("\u00E7S\u00CC", encoder.convert("\u0938\u094D\u0924\u093F"));
		// only over the consonant that it follows
		assertEquals("\u00B7\u00E7\u00B7", encoder.convert("\u0915\u0915\u093F"));
	}

	@Test
	public void joinsNuktaToItsConsonant()
	{
		// The nukta symbol comes right after KA and before the AA sign.
		assertEquals("\u00B7\u00B8\u00E6", encoder.convert("\u0915\u093C\u093E"));
	}

	@Test
	public void shiftsOtherIndicBlocksOntoDevanagari()
	{
		// Bengali KA + virama + SSA
		assertEquals("\u00FFg", encoder.convert("\u0995\u09CD\u09B7"));
		// Bengali RA with middle diagonal is read as RA
		assertEquals("\u00DA", encoder.convert("\u09F0"));
	}

	@Test
	public void writesCharactersOutsideTheBlockAsQuestionMarks()
	{
		// a space between two words
		assertEquals("\u00B7?\u00B9", encoder.convert("\u0915 \u0916"));
	}

	@Test
	public void countsOnlyLettersUpToYyaAsConsonants()
	{
		// 0x095F is the last code point counted as a consonant.
		assertTrue(GlyphMap.isConsonant('\u095F'));
		// vocalic RR, then the dandas and digits, follow YYA
		assertFalse(GlyphMap.isConsonant('\u0960'));
	}
}
