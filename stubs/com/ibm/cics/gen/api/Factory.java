/*
 * Stand-in for the host server's WSBind library, which ships with the server and is served by no
 * registry. It holds only the members that BatchChangeWSBindFileContents calls.
 */
package com.ibm.cics.gen.api;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands out the assistant that reads WSBind files.
 */
public class Factory {

	public static Factory createCICSWebServicesAssistant() {
		return new Factory();
	}

	/**
	 * Reads a WSBind file from the stream, which is left open. A stream that holds no WSBind file
	 * throws an IOException that says why.
	 */
	public IWSBindFile readWSBindFile(InputStream in) throws IOException {
		return new WSBindFile(in);
	}

} // end Factory
