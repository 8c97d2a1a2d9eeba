package unnamed;

public final class FontEncoder
{

    /**
     * Static and replaced by every new FontEncoder. GlyphMap's tables are static too, so each
     * construction refills them for all users.
     */
    public static GlyphMap mapping;
    /** Number of output characters an I-matra has to be moved back over. */
    public int adjustCount = 0;
    /**
     * Each row holds the inclusive first and last code of one 128-code block.
     */
    public static final char INDIC_BLOCKS[][] = {
	{ '\u0900', '\u097F' },
	{ '\u0980', '\u09FF' },
	{ '\u0A00', '\u0A7F' },
	{ '\u0A80', '\u0AFF' },
	{ '\u0B00', '\u0B7F' },
	{ '\u0B80', '\u0BFF' },
	{ '\u0C00', '\u0C7F' },
	{ '\u0C80', '\u0CFF' },
	{ '\u0D00', '\u0D7F' }
    };
    /** Last processed current output symbol. */
    public String lastSymbol;
    /** Set after a half form or a conjunct ending in a virama was written. */
    public boolean afterVirama = false;
    /** Holds the current input character. */
    public char currentChar;
    /** Holds output symbol. */
    public StringBuffer output = null;

    public FontEncoder() 
    {
		mapping = new GlyphMap();
    }

    /** Reset per-encode state (called at the end of every encode). */
    private void reset() 
    {
	currentChar = '\0';
	lastSymbol = null;
	adjustCount = 0;
	afterVirama = false ;
    }


    public final String convert(String inputString) 
    {
		String devanagariString = mapToDevanagari(inputString);

		StringBuffer sb = new StringBuffer("");
		char lastCh;
		int dupCount = 1;
	
		int length = (devanagariString == null) ? 0 : devanagariString.length();
		if (length == 0)
			return "";

		lastCh = (length > 1) ? devanagariString.charAt(1) : '\0';
		// Only strings that begin with a virama and have at least 9 characters are rewritten, and
		// the rewrite drops that leading virama.
		if (devanagariString.charAt(0) == '\u094d' && length >= 9) 
		{
		    // Start from the second codepoint
		    for (int i = 1; i < length; i++) 
		    {
			char ch = devanagariString.charAt(i);
			if (i % 2 != 0) 
			{
			    if (ch == lastCh) 
			    {
				// Repeated characters are written twice.
				sb.append(ch);
				sb.append(ch);
				dupCount++;
			    }
			    lastCh = ch;
			} 
			else
			{
				sb.append(ch);
			}
		    }
		    // dupCount starts at 1, so 5 matches are needed before the rewritten string is used.
		    if (dupCount >= 6)
			devanagariString = sb.toString();
		}
		return encode(devanagariString);
    }

    /**
     * Devanagari and the two joiners pass through as they are; everything else goes through
     * shiftToDevanagari.
     */
    private String mapToDevanagari(String text) 
    {
		int len = text.length();
		StringBuffer result = new StringBuffer();
	
		char ch;
		int i = 0;
		for (; i < len; i++) {
		    if ((((ch = text.charAt(i)) >= '\u0900') && (ch <= '\u097F'))
			 || (ch == '\u200D') || (ch == '\u200C'))
		    {
				result.append(ch);
		    }
		    else
		    {
		    	result.append(shiftToDevanagari(ch));
		    }
		}
	
		return result.toString();
    }

    
    private static char shiftToDevanagari(char c) 
    {
		int len = INDIC_BLOCKS.length;
		
		for (int i = 0; i < len; i++)
		{
		    if ((c >= INDIC_BLOCKS[i][0]) && (c <= INDIC_BLOCKS[i][1])) 
		    {
                switch (c) 
                {
                    // These codes do not follow the block offset. Each is mapped as the code
                    // named: U+09F0 becomes U+0930, U+09F1 becomes U+0935, U+0A70 becomes U+0902.
                    case '\u09F0':
                        return (char) ('\u09B0' // BENGALI_LETTER_RA
                        - (INDIC_BLOCKS[i][0]) + '\u0900');
                    case '\u09F1':
                        return (char) ('\u09B5' // BENGALI_LETTER_VA
                        - (INDIC_BLOCKS[i][0]) + '\u0900');
                    case '\u0A70':
                        return (char) ('\u0A02' // GURMUKHI_TIPPI
                        - (INDIC_BLOCKS[i][0]) + '\u0900');
                    default:
                        // Keeps the offset within the block: U+0995 gives 0x0995 - 0x0980 + 0x0900
                        // = U+0915.
                        return (char) ((c - INDIC_BLOCKS[i][0]) + '\u0900');
                }
		    }
		}
	
		// Characters outside the Indic blocks are returned unchanged.
		return c;
    }

    /**
     * Works greedily left to right. It tries a conjunct of 4, 3 or 2 characters first, then RA +
     * virama, then consonant + virama, and finally single characters.
     */
    private String encode(String devanagariString) 
    {
		output = new StringBuffer();
		String tmpStr, conjunctSymbol = null;
		int conjunctLength = 0;
		char prevChar = '\0';
		boolean handledReph = false;
		boolean handledHalfRa = false;
		int i = 0;
		int length = devanagariString.length();
	
		while (i < length) 
		{

		    currentChar = devanagariString.charAt(i);

		    // A consonant following a reph sequence or another consonant
		    // clears the reordering state.
		    if (mapping.isConsonant(currentChar) && (handledReph || mapping.isConsonant(prevChar))) 
		    {
				handledReph = false;
				
				adjustCount  = 0;
				afterVirama = false ;
		    }

		    boolean handledConjunct = false;
		    // Examine 4 character long Strings to find conjunct characters
		    // Search in descending string length order
		    for (int fragSize = 4; fragSize > 1; --fragSize) 
		    {
				if (i + fragSize > length)
				    continue;
				tmpStr = devanagariString.substring(i, i+fragSize);
				// "?" is the not-found result, so no conjunct symbol may be "?".
				if (!(conjunctSymbol = mapping.conjunctSymbolFor(tmpStr)).equals("?")) 
				{			    
				    lastSymbol = conjunctSymbol;
				    output.append(lastSymbol);
	
				    i += fragSize;
				    conjunctLength = lastSymbol.length();
				    prevChar = devanagariString.charAt(i - 1);
	
				    // If conjunct ends with a virama
				    if (prevChar == '\u094D') 
				    {
						// Adds a fixed 2 whatever the length of the conjunct symbol.
						afterVirama = true;
						adjustCount  += 2;
				    }
	
				    handledConjunct = true;
				    break;
				}
		    } // end of 4-char conjunct check
	
		    if (handledConjunct) 
		    {
				// A pending half-RA marker goes after the symbol that follows it, here the
				// conjunct.
				if (handledHalfRa) 
				{
				    output.append('\u00FC');
				    handledHalfRa = false;
				    afterVirama = true;
				    adjustCount ++;
				}
		    }
		    else 
		    {
			// RA + virama: its half-RA marker is written after the next symbol
			if (currentChar == '\u0930' && i + 2 < length) 
			{
			    // Needs at least one character after the virama. Nothing is written now; the
			    // marker goes after the next symbol.
			    char next = devanagariString.charAt(i + 1);
			    if (next == '\u094D') 
			    {
				handledHalfRa = true;
				i += 2;
				continue;
			    }
			}

			if (mapping.isConsonant(currentChar) && i + 1 < length) 
			{
			    char next = devanagariString.charAt(i + 1);
			    if (next == '\u094D'){
				// The assignment inside the condition sets next to the character after the virama
				// whenever one exists.
				if ((i + 2 < length) && (next = devanagariString.charAt(i + 2)) == '\u0930') {
				    // Consonant + virama + RA
				    handledReph = true;
				    appendReph();
				    i += 3;
				    
				    prevChar = currentChar;
				    conjunctLength = lastSymbol.length();
				    continue;
				}
	
				// This therefore tests the character after the virama: a following ZWNJ, or a
				// virama at the very end, keeps the full form.
				if (i + 1 != length - 1 && next != '\u200C') 
				{				    
				    appendHalfConsonant();
					i += 2;
					prevChar = '\u094D';
					conjunctLength = lastSymbol.length();

					continue;
				}
			    }
			}
	
			if (lastIsHalfMarker() && mapping.isCombiningMark(currentChar) && currentChar != '\u093F') 
			{
			    // Move the half-RA marker behind the combining mark:
			    // delete it here, it is appended again below.
			    output.deleteCharAt(output.length() - 1);
			    handledHalfRa = true;
			}

			lastSymbol = mapping.symbolFor(currentChar);
			output.append(lastSymbol);

			if (mapping.isConsonant(currentChar) && i + 1 < length) 
			{
			    char next = devanagariString.charAt(i + 1);
			    if (next == '\u093C') //consonant Nukta
			    {
				String nuktaSymbol = GlyphMap.symbolFor(next);
				output.append(nuktaSymbol);
				lastSymbol = new StringBuffer().append(lastSymbol).append(nuktaSymbol).toString();
				conjunctLength = lastSymbol.length();
				i += 2 ;
				prevChar = currentChar ;
				continue ;
			    }
			}
			
			if (handledHalfRa) 
			{
			    output.append('\u00FC');
			    handledHalfRa = false;
			    afterVirama = true;
			    adjustCount++;
			}

			if (afterVirama) 
			{
			    afterVirama = false;
			} 
			else if (!afterVirama && currentChar != '\u093F') 
			{
			    // Reset count of characters to be adjusted
			    adjustCount  = 0;
			}

			if (currentChar == '\u093F' && mapping.isConsonant(prevChar)) 
			{
			    adjustCount  += conjunctLength;

			    reorderVowelSign();
			}
				
				prevChar = currentChar;
				conjunctLength = lastSymbol.length();
				i++;
		    }
		}

		reset();
		return output.toString();
    }

   
    /**
     * Writes the corresponding half-symbol for a character to the internal output buffer.
     * Increments adjustCount by the length of the written symbol.
     */
    private void appendHalfConsonant() 
    {
		String halfSymbol = mapping.halfFormOf(currentChar);
	
		adjustCount  += halfSymbol.length();
		afterVirama = true;
		lastSymbol = halfSymbol;
	
		output.append(lastSymbol);
    }

    /**
     * Shuffles the last appended symbol in the output buffer to the
     * adjusted position.
     */
    private void reorderVowelSign() 
    {
	// Reorder vowels to the left (adjusted position)
	int tmpLen = output.length();
	// A lone sign has nothing to move over.
	if (tmpLen == 1) 
	{
	    return;
	}
	int insertPosition = tmpLen - adjustCount  - lastSymbol.length();
	if (insertPosition >= 0) 
	{
	    
	    output.insert(insertPosition, lastSymbol);

	    // Delete last character
	    output.deleteCharAt(output.length() - 1);
	}
		adjustCount  = 0;
		afterVirama = false ;
    }

    /**
     * Appends the symbol of the current consonant followed by the
     * '\u00FD' marker, which then becomes the last symbol.
     */
    private void appendReph() 
    {
	    // RA becomes the marker written after the consonant, and lastSymbol becomes that
	    // one-character marker.
	    lastSymbol = mapping.symbolFor(currentChar);
	    adjustCount  += lastSymbol.length();
	    afterVirama = true;

	    output.append(lastSymbol);
	    output.append('\u00FD');
	    lastSymbol = String.valueOf('\u00FD');
	}

    /**
     * Returns the last character of out and checks if it is the half-RA marker.
     *
     * @return  true, if the last character of out is the half-RA marker, otherwise false
     */
    private boolean lastIsHalfMarker() 
    {
	    boolean result = false;
	    int tmpLen = output.length();
	    if (tmpLen > 0) 
	    {
	    	// This marker is also the RA half form in GlyphMap.
	    	result = (output.charAt(tmpLen - 1) == '\u00FC');
	    }
	    
	    return result;
	}

}
