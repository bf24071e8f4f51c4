/*
 * Stand-in for the host server's WSBind library, which ships with the server and is served by no
 * registry. Its WSBind file is plain text in java.util.Properties form, one Name=value a line, each
 * named after its getter without get or is.
 */
package com.ibm.cics.gen.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Holds the values of one WSBind file read by Factory.readWSBindFile.
 */
final class WSBindFile implements IWSBindFile {

	private final Properties values = new Properties();
	private final Mode mode;
	private final MappingLevel mappingLevel;
	private final WSBindProductNumber productNumber;
	private final MinimumRuntimeLevel minimumRuntimeLevel;
	private final TargetProgramInterface targetProgramInterface;

	/**
	 * Reads the file; the five kinds and the timestamp must be there, and the kinds must be known.
	 */
	WSBindFile(InputStream in) throws IOException {
		values.load(in);
		mode = known(Mode.class, "Mode");
		mappingLevel = known(MappingLevel.class, "MappingLevel");
		productNumber = known(WSBindProductNumber.class, "WSBindProductNumber");
		minimumRuntimeLevel = known(MinimumRuntimeLevel.class, "MinimumRuntimeLevel");
		targetProgramInterface = known(TargetProgramInterface.class, "TargetProgramInterface");
		if (getTimeStamp() == null) {
			throw new IOException("Not a WSBind file: TimeStamp is missing");
		}
	}

	private <E extends Enum<E>> E known(Class<E> type, String name) throws IOException {
		String value = values.getProperty(name);
		if (value == null) {
			throw new IOException("Not a WSBind file: " + name + " is missing");
		}
		for (E constant : type.getEnumConstants()) {
			if (constant.name().equals(value.trim())) {
				return constant;
			}
		}
		throw new IOException("Not a WSBind file: " + name + " has the unknown value " + value);
	}

	private void set(String name, String value) {
		if (value == null) {
			values.remove(name);
		} else {
			values.setProperty(name, value);
		}
	}

	public String getTimeStamp() { return values.getProperty("TimeStamp"); }

	public Mode getModeEnum() { return mode; }

	public boolean getMode() { return mode == Mode.MODE_REQUESTER; }

	public MappingLevel getMappingLevelEnum() { return mappingLevel; }

	public int getMappingLevel() {
		if (mappingLevel == MappingLevel.MAPPING_VENDOR) {
			return -1;
		}
		if (mappingLevel == MappingLevel.MAPPING_XML_ONLY) {
			return -2;
		}
		return mappingLevel.ordinal() + 1;
	}

	public WSBindProductNumber getWSBindProductNumberEnum() { return productNumber; }

	public byte getWSBindProductNumber() {
		if (productNumber == WSBindProductNumber.PRODUCT_CICS) {
			return 1;
		}
		return (byte) -productNumber.ordinal();
	}

	public MinimumRuntimeLevel getMinimumRuntimeLevelEnum() { return minimumRuntimeLevel; }

	public byte getMinimumRuntimeLevel() { return (byte) minimumRuntimeLevel.ordinal(); }

	public TargetProgramInterface getTargetProgramInterfaceEnum() { return targetProgramInterface; }

	public byte getTargetProgramInterface() { return (byte) (targetProgramInterface.ordinal() + 1); }

	public int getVendorConverterInterfaceSize() {
		String size = values.getProperty("VendorConverterInterfaceSize");
		return size == null ? 0 : Integer.parseInt(size.trim());
	}

	public String getVendorConverterProgramName() { return values.getProperty("VendorConverterProgramName"); }

	public void setVendorConverterProgramName(String name) { set("VendorConverterProgramName", name); }

	public String getTargetProgramName() { return values.getProperty("TargetProgramName"); }

	public void setTargetProgramName(String name) { set("TargetProgramName", name); }

	public String getContainerName() { return values.getProperty("ContainerName"); }

	public String getTranId() { return values.getProperty("TranId"); }

	public void setTranId(String tranId) { set("TranId", tranId); }

	public String getUserId() { return values.getProperty("UserId"); }

	public void setUserId(String userId) { set("UserId", userId); }

	public String getURI() { return values.getProperty("URI"); }

	public void setURI(String uri) { set("URI", uri); }

	public String getEndpointURI() { return values.getProperty("EndpointURI"); }

	public void setEndpointURI(String uri) { set("EndpointURI", uri); }

	public boolean isSyncOnReturn() { return Boolean.parseBoolean(values.getProperty("SyncOnReturn")); }

	public void setSyncOnReturn(boolean syncOnReturn) { set("SyncOnReturn", String.valueOf(syncOnReturn)); }

	public String getWSDLFileName() { return values.getProperty("WSDLFileName"); }

	public void setWSDLFileName(String name) { set("WSDLFileName", name); }

	public String getWSDL20FileName() { return values.getProperty("WSDL20FileName"); }

	public void setWSDL20FileName(String name) { set("WSDL20FileName", name); }

	public String[] getOperationNames() {
		String names = values.getProperty("OperationNames");
		return names == null || names.trim().equals("") ? new String[0] : names.trim().split("\\s*,\\s*");
	}

	public String getWSDLBinding() { return values.getProperty("WSDLBinding"); }

	public String getRequestChannelName() { return values.getProperty("RequestChannelName"); }

	public void setRequestChannelName(String name) { set("RequestChannelName", name); }

	public String getRequestChannelFileName() { return values.getProperty("RequestChannelFileName"); }

	public void setRequestChannelFileName(String name) { set("RequestChannelFileName", name); }

	public String getResponseChannelName() { return values.getProperty("ResponseChannelName"); }

	public void setResponseChannelName(String name) { set("ResponseChannelName", name); }

	public String getResponseChannelFileName() { return values.getProperty("ResponseChannelFileName"); }

	public void setResponseChannelFileName(String name) { set("ResponseChannelFileName", name); }

	public void saveWSBindFile(OutputStream out) throws IOException {
		values.store(out, "WSBind file");
		out.flush();
	}

} // end WSBindFile
