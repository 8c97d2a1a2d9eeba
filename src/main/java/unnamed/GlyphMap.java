package unnamed;

/**
 * Every table is static and filled by the constructor, so the static lookups need a GlyphMap
 * constructed first. Each construction refills the tables.
 */
public final class GlyphMap 
{
    public static String symbolForChars[];

    public static String halfForms[];

    public static String conjunctSymbols[];

    public static String conjunctKeys[];

    public GlyphMap() 
    {
        // Index = code - 0x0900, covering U+0900–U+096F.
        symbolForChars = new String[112];
        // One half form per consonant U+0915–U+0939: 0x39 - 0x15 + 1 = 37.
        halfForms = new String[37];
	conjunctSymbols = new String[28];
	// conjunctSymbolFor scans a fixed 28 entries, so both conjunct arrays must keep this length
	// and stay index-aligned.
	conjunctKeys = new String[28];

        String[] map = symbolForChars;
        String[] half = halfForms;
        String[] conjunct = conjunctSymbols;
        String[] key = conjunctKeys;

        // "?" marks codes without a glyph; conjunctSymbolFor returns the same string when nothing
        // matches.
        map[00] = "?";                  // 0900
        map[01] = "\u00A1";             // 0901 CHANDRABINDU
        map[02] = "\u00A2";             // 0902 ANUSVARA
        map[03] = "\u00D1";             // 0903 VISARGA
        map[04] = "?";                  // 0904
        map[05] = "\u00A5";             // 0905 A
        map[06] = "\u00A5\u00E6";       // 0906 AA
        map[07] = "\u00A7";             // 0907 I
        map[8] = "\u00A7\u00FC";        // 0908 II
        map[9] = "\u00A9";              // 0909 U
        map[10] = "\u00AA";             // 090A UU
        map[11] = "\u00AB";             // 090B VOCALIC R
        map[12] = "\u00AB";             // 090C VOCALIC L
        map[13] = "\u00B0\u00F2";       // 090D CANDRA E
        map[14] = "\u00B0";             // 090E SHORT E
        map[15] = "\u00B0";             // 090F E
        map[16] = "\u00B0\u00F0";       // 0910 AI
        map[17] = "\u00A5\u00E6\u00F2"; // 0911 CANDRA O
        map[18] = "\u00A5\u00F4";       // 0912 SHORT O
        map[19] = "\u00A5\u00F4";       // 0913 O
        map[20] = "\u00A5\u00F5";       // 0914 AU
        map[21] = "\u00B7";             // 0915 KA
        map[22] = "\u00B9";             // 0916 KHA
        map[23] = "\u00BB";             // 0917 GA
        map[24] = "Fg";                 // 0918 GHA
        map[25] = "\u00BE";             // 0919 NGA
        map[26] = "\u00BF";             // 091A CA
        map[27] = "\u00C0";             // 091B CHA
        map[28] = "\u00C1";             // 091C JA
        map[29] = "\u00DBg";            // 091D JHA
        map[30] = "C";                  // 091E NYA
        map[31] = "\u00C5";             // 091F TTA
        map[32] = "\u00C6";             // 0920 TTHA
        map[33] = "\u00C7";             // 0921 DDA
        map[34] = "\u00C9";             // 0922 DDHA
        map[35] = "D\u00E6";            // 0923 NNA
        map[36] = "\u00CC";             // 0924 TA
        map[37] = "\u00CD";             // 0925 THA
        map[38] = "\u00CE";             // 0926 DA
        map[39] = "\u00CF";             // 0927 DHA
        map[40] = "\u00D9";             // 0928 NA
        map[41] = "\u00D9\u00B8";       // 0929 NNNA
        map[42] = "\u00C2";             // 092A PA
        map[43] = "\u00C8";             // 092B PHA
        map[44] = "\u00D5";             // 092C BA
        map[45] = "\u00D6";             // 092D BHA
        map[46] = "\u00D7";             // 092E MA
        map[47] = "\u00D8";             // 092F YA
        map[48] = "\u00DA";             // 0930 RA
        map[49] = "\u00DA\u00B8";       // 0931 RRA
        map[50] = "\u00DC";             // 0932 LA
        map[51] = "\u00DD";             // 0933 LLA
        map[52] = "\u00DD\u00B8";       // 0934 LLLA
        map[53] = "\u00DF";             // 0935 VA
        map[54] = "\u00E0\u00E6";       // 0936 SHA
        map[55] = "\u00E1";             // 0937 SSA
        map[56] = "\u00E2";             // 0938 SA
        map[57] = "\u00E3";             // 0939 HA
        map[58] = "?";                  // 093A 
        map[59] = "?";                  // 093B 
        map[60] = "\u00B8";             // 093C NUKTA
        map[61] = "\u00F9";             // 093D AVAGRAHA
        map[62] = "\u00E6";             // 093E VOWEL SIGN AA
        map[63] = "\u00E7";             // 093F VOWEL SIGN I
        map[64] = "\u00E8";             // 0940 VOWEL SIGN II
        map[65] = "\u00E9";             // 0941 VOWEL SIGN U
        map[66] = "\u00EA";             // 0942 VOWEL SIGN UU
        map[67] = "\u00EB";             // 0943 VOWEL SIGN VOCALIC R
        map[68] = "\u00EB";             // 0944 VOWEL SIGN VOCALIC RR
        map[69] = "\u00F2";             // 0945 VOWEL SIGN CANDRA E
        map[70] = "\u00F0";             // 0946 VOWEL SIGN SHORT E
        map[71] = "\u00F0";             // 0947 VOWEL SIGN E
        map[72] = "\u00F1";             // 0948 VOWEL SIGN AI
        map[73] = "\u00E6\u00F2";       // 0949 VOWEL SIGN CANDRA O
        map[74] = "\u00F4";             // 094A VOWEL SIGN SHORT O
        map[75] = "\u00F4";             // 094B VOWEL SIGN O
        map[76] = "\u00F5";             // 094C VOWEL SIGN AU
        map[77] = "\u00F7";             // 094D VIRAMA
        map[78] = "?";                  // 094E 
        map[79] = "?";                  // 094F 
        map[80] = "\u00FA";             // 0950 OM
        map[81] = "?";                  // 0951
        map[82] = "?";                  // 0952
        map[83] = "?";                  // 0953
        map[84] = "?";                  // 0954
        map[85] = "?";                  // 0955
        map[86] = "?";                  // 0956
        map[87] = "?";                  // 0957
        map[88] = "\u00B7\u00B8";       // 0958 QA
        map[89] = "\u00B9\u00B8";       // 0959 KHHA
        map[90] = "\u00BB\u00B8";       // 095A GHHA
        map[91] = "\u00CA\u00E6";       // 095B ZA
        map[92] = "\u00C7\u00B8";       // 095C DDDHA
        map[93] = "\u00C9\u00B8";       // 095D RHA
        map[94] = "\u00C8\u00B8";       // 095E FA
        map[95] = "\u00D8\u00B8";       // 095F YYA

        // 0960 - 096F
        map[96] = "\u00AB";
        map[97] = "\u00AB";
        map[98] = "\u00EB";
        map[99] = "\u00EB";
        map[100] = "\u00D0";
        map[101] = "\u00D0\u00D0";
        map[102] = "j";
        map[103] = "v";
        map[104] = "w";
        map[105] = "x";
        map[106] = "y";
        map[107] = "z";
        map[108] = "{";
        map[109] = "|";
        map[110] = "}";
        map[111] = "~";

        // half[k] belongs to U+0915 + k.
        half[0] = "T";      // 0915 KA
        half[1] = "V";      // 0916 KHA
        half[2] = "W";      // 0917 GA
        half[3] = "F";      // 0918 GHA
        half[4] = "\u00BE\u00F7";   // 0919 NGA
		half[5] = "i";      // 091A CA
		half[6] = "\u00C0\u00F7";   // 091B CHA
		half[7] = "X";      // 091C JA
		half[8] = "\u00DB";         // 091D JHA
		half[9] = "A";      // 091E NYA
		half[10] = "\u00C5\u00F7";  // 091F TTA
		half[11] = "\u00C6\u00F7";  // 0920 TTHA
		half[12] = "\u00C7\u00F7";  // 0921 DDA
		half[13] = "\u00C9\u00F7";  // 0922 DDHA
		half[14] = "D";     // 0923 NNA
		half[15] = "J";     // 0924 TA
		half[16] = "Y";     // 0925 THA
		half[17] = "\u00BC\u00F7";  // 0926 DA
		half[18] = "^";     // 0927 DHA
		half[19] = "_";     // 0928 NA
		half[20] = "_\u00B8";   // 0929 NNNA
		half[21] = "`";     // 092A PA
		half[22] = "a";     // 092B PHA
		half[23] = "b";     // 092C BA
		half[24] = "e";     // 092D BHA
		half[25] = "f";     // 092E MA
		half[26] = "\u00C4";       // 092F YA
		half[27] = "\u00FC";       // 0930 RA
		half[28] = ":";      // 0931 RRA
		half[29] = "\u00CB";       // 0932 LA
		half[30] = "\u00FB";        // 0933 LLA 
		half[31] = "\u00FB\u00B8";  // 0934 LLLA
		half[32] = "\u00C3";   // 0935 VA
		half[33] = "\u00E0";   // 0936 SHA
		half[34] = "c";     // 0937 SSA
		half[35] = "S";     // 0938 SA
		half[36] = "\u00B1";        // 0939 HA
	
        // Symbols for the sequences in conjunctKeys, same order
        conjunct[0] = "\u00C5\u00FE";
        conjunct[1] = "\u00C6\u00FE";
        conjunct[2] = "\u00C7\u00FE";
        conjunct[3] = "\u00C9\u00FE";
        conjunct[4] = "L";
        conjunct[5] = "M";
        conjunct[6] = "@";
        conjunct[7] = "\u00FFg";
        conjunct[8] = "Pg";
        conjunct[9] = "Kg";
        conjunct[10] = "\u00FF";
        conjunct[11] = "P";
		conjunct[12] = "\u00FD";
		conjunct[13] = "l";
        conjunct[14] = "d";
        conjunct[15] = "\u00BA";
        conjunct[16] = "N";
        conjunct[17] = "Eg";
        conjunct[18] = "\u00FD";
		conjunct[19] = "\u00EC";
		conjunct[20] = ":";
		conjunct[21] = "T\u00B8";
		conjunct[22] = "X\u00B8";
		conjunct[23] = "T\u00B8";
		conjunct[24] = "X\u00B8";
		conjunct[25] = "V\u00B8";
		conjunct[26] = "V\u00B8";
		conjunct[27] = "\u00BD";
	
        key[0] = "\u091F\u094D\u0930";       // TTRA
        key[1] = "\u0920\u094D\u0930";       // TTHRA
        key[2] = "\u0921\u094D\u0930";       // DDRA
        key[3] = "\u0922\u094D\u0930";       // DDHRA
        key[4] = "\u0930\u0941";             // RA + U
        key[5] = "\u0930\u0942";             // RA + UU
        key[6] = "\u0924\u094D\u0930";       // TRA
        key[7] = "\u0915\u094D\u0937";       // KSSA
        key[8] = "\u091C\u094D\u091E";       // JNYA
        key[9] = "\u0924\u094D\u0924";       // TA + TA
        // Four characters long, so encode's longest-first search prefers this over key 7 when a
        // virama follows.
        key[10] = "\u0915\u094D\u0937\u094D"; // half KSSA
        key[11] = "\u091C\u094D\u091E\u094D"; // half JNYA
        key[12] = "\u094D\u0930";            // virama + RA
        key[13] = "\u0926\u094D\u092F";      // DYA
        key[14] = "\u0938\u094D\u0930";      // SRA
        key[15] = "\u0916\u094D\u0930";      // KHRA
        key[16] = "\u0939\u0943";            // HA + VOCALIC R
        key[17] = "\u0936\u094D\u0930";      // SHRA
        key[18] = "\u094D\u0930";            // virama + RA
        key[19] = "\u0940\u0902";            // II + ANUSVARA
        // encode searches conjuncts before its own RA + virama handling, so this key wins when a
        // ZWJ follows.
        key[20] = "\u0930\u094D\u200D";      // RA + virama + ZWJ
        // Gives the same symbol as key 23, so the nukta spelling and the single precomposed code
        // produce the same output; keys 26 and 25 pair the same way.
        key[21] = "\u0915\u093C\u094D";      // KA + NUKTA + virama
        key[22] = "\u091C\u094D\u094D";      // JA + virama + virama
        key[23] = "\u0958\u094D";            // QA + virama
        key[24] = "\u095B\u094D";            // ZA + virama
        key[25] = "\u0959\u094D";            // KHHA + virama
        key[26] = "\u0916\u093C\u094D";      // KHA + NUKTA + virama
        key[27] = "\u0926\u094D\u0935";      // DVA

    }

    public static String symbolFor(char devanagari) 
    {
        String out;
        // Joiners only steer encode; they emit no symbol.
        if (devanagari == '\u200D' || devanagari == '\u200C') 
        { 
            out = ""; 
        }
        else 
        {
        	// Example: U+0915 gives index 21.
        	int index = devanagari - 0x0900;
            if (index >= 0 && index < 112) 
            {
                out = symbolForChars[index];
            }
            else 
            {
                out = "?";
            }
        }
        return out;
    }


    public static boolean isConsonant(char ch) 
    {
        // U+0915–U+0939 plus the nukta consonants U+0958–U+095F.
        if (((ch >= '\u0915') && (ch <= '\u0939')) || ((ch >= '\u0958') && (ch <= '\u095F'))) 
        {
            return true;
        } 
        else 
        {
        	return false;
        }
    }

	public static boolean isCombiningMark(char devanagari) 
	{
	    // U+093C–U+094D: nukta, avagraha, vowel signs and virama.
	    if ((devanagari >= '\u093C') && (devanagari <= '\u094D')) 
	    {
			return true;
	    } 
	    else 
	    {
			return false;
	    }
	}

    public final String halfFormOf(char devanagari) 
    {
        // Table index = code - 0x0900 - 21, so U+0915 gives 0 and U+0939 gives 36. Other codes,
        // such as U+0958–U+095F, get their full symbol followed by the virama symbol.
        if (devanagari >= '\u0915' && devanagari <= '\u0939') 
        {
            // Half consonants
            return halfForms[devanagari - 0x0900 - 21];
        } 
        else 
        {
            // Other characters: full symbol followed by the virama symbol
            return new StringBuffer().append(symbolFor(devanagari)).append('\u00F7').toString();
        }
    }


    public static String conjunctSymbolFor(String key) 
    {
    	// Linear scan; the first equal key wins.
    	for (int i = 0; i < 28; i++)
    	{
    	    if (key.equals(conjunctKeys[i])) 
    	    {
    			return conjunctSymbols[i];
    	    }
    	}
    	return "?";
    }

}
