/*
 * A BufferedReader over a StringReader, for reading in-memory text line by line.
 */
package data;

import java.io.BufferedReader;
import java.io.StringReader;

public final class StringLineReader extends BufferedReader {
    public StringLineReader(StringReader stringReader) {
        super(stringReader);
    }
}
