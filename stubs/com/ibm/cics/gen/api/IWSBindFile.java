/*
 * Stand-in for the host server's WSBind library, which ships with the server and is served by no
 * registry. It holds only the members that BatchChangeWSBindFileContents calls.
 */
package com.ibm.cics.gen.api;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The values held in one WSBind file.
 */
public interface IWSBindFile {

	enum Mode { MODE_PROVIDER, MODE_REQUESTER }

	enum MappingLevel { MAPPING_LEVEL_1_0, MAPPING_LEVEL_1_1, MAPPING_LEVEL_1_2, MAPPING_LEVEL_2_0,
		MAPPING_LEVEL_2_1, MAPPING_LEVEL_2_2, MAPPING_LEVEL_3_0, MAPPING_VENDOR, MAPPING_XML_ONLY }

	enum WSBindProductNumber { PRODUCT_CICS, PRODUCT_VENDOR_V1, PRODUCT_VENDOR_V2 }

	enum MinimumRuntimeLevel { RUNTIME_LEVEL_1_0, RUNTIME_LEVEL_1_1, RUNTIME_LEVEL_1_2, RUNTIME_LEVEL_2_0,
		RUNTIME_LEVEL_2_1, RUNTIME_LEVEL_2_2, RUNTIME_LEVEL_3_0 }

	enum TargetProgramInterface { PGMINT_CHANNEL, PGMINT_COMMAREA, PGMINT_REQUESTER }

	String getTimeStamp();

	Mode getModeEnum();

	/** false for a provider, true for a requester */
	boolean getMode();

	MappingLevel getMappingLevelEnum();

	/** 1 to 7 for levels 1.0 to 3.0, -1 for vendor mapping, -2 for XML only */
	int getMappingLevel();

	WSBindProductNumber getWSBindProductNumberEnum();

	/** 1 for interpretive conversion, -1 for vendor V1, -2 for vendor V2 */
	byte getWSBindProductNumber();

	MinimumRuntimeLevel getMinimumRuntimeLevelEnum();

	/** 0 to 6 for levels 1.0 to 3.0 */
	byte getMinimumRuntimeLevel();

	TargetProgramInterface getTargetProgramInterfaceEnum();

	/** 1 channel, 2 COMMAREA, 3 requester */
	byte getTargetProgramInterface();

	int getVendorConverterInterfaceSize();

	String getVendorConverterProgramName();

	void setVendorConverterProgramName(String name);

	String getTargetProgramName();

	void setTargetProgramName(String name);

	String getContainerName();

	String getTranId();

	void setTranId(String tranId);

	String getUserId();

	void setUserId(String userId);

	String getURI();

	void setURI(String uri);

	String getEndpointURI();

	void setEndpointURI(String uri);

	boolean isSyncOnReturn();

	void setSyncOnReturn(boolean syncOnReturn);

	String getWSDLFileName();

	void setWSDLFileName(String name);

	String getWSDL20FileName();

	void setWSDL20FileName(String name);

	String[] getOperationNames();

	String getWSDLBinding();

	String getRequestChannelName();

	void setRequestChannelName(String name);

	String getRequestChannelFileName();

	void setRequestChannelFileName(String name);

	String getResponseChannelName();

	void setResponseChannelName(String name);

	String getResponseChannelFileName();

	void setResponseChannelFileName(String name);

	/** Writes the file to the stream and flushes it; the stream is left open. */
	void saveWSBindFile(OutputStream out) throws IOException;

} // end IWSBindFile
