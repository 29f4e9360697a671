package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Replaces the first 65 bytes of the wrapped stream with a header carrying the stream's first byte
 * and the given name.
 */
public class HeaderedInputStream extends InputStream {
	public String name;
	public InputStream stream;
	public byte [] header;
	public  int position = 0;
	
	public HeaderedInputStream(InputStream is, String name) {
		if(is == null || name == null) {
			throw new NullPointerException();
		}
		if(name.length() <= 0) {
			throw new IllegalArgumentException();
		}
		this.name = name;
		stream = is;
		//write the header that we wish to insert
		try {
			writeHeader();
		}
		catch(IOException ioe) {
			throw new UncheckedIOException(ioe);
		}
	}

	/*
	 * Returns the header bytes first, then the rest of the wrapped stream.*/
	public int read() throws IOException {
		// Header bytes are returned as 0..255, so a byte 0xFF is not taken for the end of the stream.
		if(position++ < header.length){
			return header[position-1] & 0xFF;
		}
		return stream.read();
	}
	/*
	 * Builds the header from the first byte of the stream, the name length,
	 * the name bytes and zero padding, and skips the replaced bytes of the stream.*/
	private void writeHeader() throws IOException {
		// The name is stored as byte count in header[1] plus its bytes, so a name that encodes to
		// more than 63 bytes is cut to its first 63.
		int len = 65;
		header = new byte[len];
		header[0] = (byte)stream.read();
		stream.readNBytes(len-1);
		byte [] nameBytes = name.getBytes();
		nameBytes = Arrays.copyOf(nameBytes, Math.min(nameBytes.length, len-2));
		header[1] = (byte)nameBytes.length;
		int ii = 0;
		for(int i = 2; i < nameBytes.length + 2; i++) {
			header[i] = nameBytes[ii];
			ii++;
		}
		for(int i = nameBytes.length + 2; i< len; i++) {
			header[i] = 0;
		}
	}

}
