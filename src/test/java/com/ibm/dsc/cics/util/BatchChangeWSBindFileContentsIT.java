/*
 * Integration tests that run BatchChangeWSBindFileContents in a child JVM, write statements to its
 * standard input, and check its exit code, its merged output and the WSBind files it writes. JUnit
 * gives each test method a new instance and a new empty folder, and writeSamples fills that folder
 * with p.wsbind and r.wsbind. The run method starts the child with that folder as its working
 * directory, so bare names such as p resolve there. Run.expect asserts the exit code and required
 * substrings, and read loads written files back as Properties so single values can be checked.
 */
package com.ibm.dsc.cics.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the program as its users do: a child JVM with the program's jar and the stand-in WSBind
 * library's jar, fed statements on standard input, in a temporary folder of WSBind files.
 */
class BatchChangeWSBindFileContentsIT {

	/**
	 * Provider-mode text in Name=value form. REQUESTER and several tests make variants with
	 * String.replace, so every token they replace must appear in this text exactly as written.
	 */
	static final String PROVIDER = "Mode=MODE_PROVIDER\nMappingLevel=MAPPING_LEVEL_3_0\n"
			+ "WSBindProductNumber=PRODUCT_CICS\nMinimumRuntimeLevel=RUNTIME_LEVEL_3_0\n"
			+ "TargetProgramInterface=PGMINT_CHANNEL\nTimeStamp=202612011030\nTargetProgramName=ORDERPGM\n"
			+ "ContainerName=DATA\nURI=/orders\nSyncOnReturn=true\nOperationNames=place,cancel\n"
			+ "WSDLBinding=OrdersBinding\nRequestChannelName=REQ\n";
	/**
	 * The requester copy keeps provider keys such as URI and TargetProgramName. Its mapping level
	 * of 2.2 is below 3.0, which kindAndLevel relies on when it expects RESPONSECHANNELNAME to be
	 * rejected for r.
	 */
	static final String REQUESTER = PROVIDER.replace("MODE_PROVIDER", "MODE_REQUESTER")
			.replace("MAPPING_LEVEL_3_0", "MAPPING_LEVEL_2_2").replace("PGMINT_CHANNEL", "PGMINT_REQUESTER")
			+ "EndpointURI=http://localhost:8080/quote\n";

	/**
	 * JUnit injects a fresh empty folder for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;
	/**
	 * The build must pass program.jar and stubs.jar as system properties; if one is unset,
	 * getProperty gives null and the text "null" ends up in the classpath. libraryMissing and
	 * statementInput reassign this field for their own test only.
	 */
	String classpath = System.getProperty("program.jar") + java.io.File.pathSeparator + System.getProperty("stubs.jar");
	String mainClass = "com.ibm.dsc.cics.util.BatchChangeWSBindFileContents";

	/** Starts the program on a JVM that reports a version of only two characters. */
	public static class JavaLevel21 {
		public static void main(String[] args) {
			// The property is set before the program's main runs, so the program sees a
			// two-character version; statementInput expects "Java Level: 21," and then normal
			// statement processing.
			System.setProperty("java.version", "21");
			BatchChangeWSBindFileContents.main(args);
		}
	}

	/**
	 * The exit code of the child and everything it printed on standard output and standard error.
	 */
	record Run(int code, String out) {
		Run expect(int exitCode, String... texts) {
			// The output is the failure message, so a wrong exit code shows what the program
			// printed.
			assertEquals(exitCode, code, out);
			for (String text : texts) {
				assertTrue(out.contains(text), () -> "no \"" + text + "\" in:\n" + out);
			}
			// Returning this lets a test chain more assertions or keep the Run to inspect out.
			return this;
		}
	}

	Run run(String statements, String... args) throws Exception {
		// Uses the java launcher of the JVM that runs the tests, not one found on PATH.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", classpath, mainClass));
		command.addAll(List.of(args));
		// Merging standard error into standard output lets a single read collect both. It also
		// keeps the child from blocking on a full standard-error pipe that nobody drains.
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing the stream sends end of input, which ends the program's statement reading. A
		// write error, such as the program exiting first after -help, is ignored, because the exit
		// code and output still decide the test.
		try (OutputStream in = process.getOutputStream()) {
			in.write(statements.getBytes());
		} catch (IOException endedBeforeReading) {
		}
		// Output is read to the end before waitFor. Waiting first could hang if the child fills
		// the pipe buffer.
		String out = new String(process.getInputStream().readAllBytes());
		return new Run(process.waitFor(), out);
	}

	void write(String name, String content) throws IOException {
		// Creates parent folders so that names such as d/sub/c.wsbind can be written.
		Files.createDirectories(dir.resolve(name).getParent());
		Files.writeString(dir.resolve(name), content);
	}

	/**
	 * Properties.load strips only leading whitespace from values, so the blank padding that the
	 * program adds, as in "NEWPGM  ", survives for the assertions.
	 */
	Properties read(String name) throws IOException {
		Properties values = new Properties();
		try (Reader in = Files.newBufferedReader(dir.resolve(name))) {
			values.load(in);
		}
		return values;
	}

	@BeforeEach
	void writeSamples() throws IOException {
		write("p.wsbind", PROVIDER);
		write("r.wsbind", REQUESTER);
	}

	// ---- one test a job

	@Test
	void usageHelp() throws Exception {
		run("", "-help").expect(1, "USAGE: BatchChangeWSBindFileContents");
		// HELP is still honoured after a valid statement, with exit code 1, and is reported as
		// statement 2.
		run("DISPLAY=p\nHELP\n").expect(1, "A request to display HELP info was encountered at statement 2", "USAGE:");
	}

	@Test
	void messageDetail() throws Exception {
		// Without -debug, the entry and exit trace lines must not appear.
		assertFalse(run("DISPLAY=p\n").expect(0).out.contains("Exiting getCommandLineInput()"));
		run("DISPLAY=p\n", "-debug", "true").expect(0, " ==> ---> Exiting getCommandLineInput()");
		// Message level 2 echoes each input statement but does not print the method trace that
		// -debug gives.
		Run levelTwo = run("DISPLAY=p\n", "-logmessages", "x", "-batch", "-msglevel", "2").expect(0, " ==> Returned value on input number 1 was: >DISPLAY=p<");
		assertFalse(levelTwo.out.contains("Exiting getCommandLineInput()"));
	}

	@Test
	void statementInput() throws Exception {
		// Comment and blank lines keep their statement numbers, so DISPLAY is statement 3 and EXIT
		// is statement 4.
		Run run = run("# look\n\nDISPLAY=p\nEXIT\n").expect(0, "-> stmt  1, comment => # look", "-> stmt  2, blank",
				"-> stmt  3, =========> DISPLAY=p", "-> stmt  4, exit    => EXIT");
		// All of pass 1 must be printed before pass 2 starts.
		assertTrue(run.out.indexOf("Starting pass 1") < run.out.indexOf("Starting pass 2"));
		// Adds the folder or jar holding the test classes, so the child JVM can load JavaLevel21.
		classpath += java.io.File.pathSeparator + Path.of(JavaLevel21.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		mainClass = JavaLevel21.class.getName();
		run("DISPLAY=p\n").expect(0, "Java Level: 21,", "-> stmt  1, =========> DISPLAY=p");
	}

	@Test
	void showOneFile() throws Exception {
		// v is a requester built by the vendor V2 product with converter values; vm is a provider
		// with vendor mapping.
		write("v.wsbind", REQUESTER.replace("PRODUCT_CICS", "PRODUCT_VENDOR_V2") + "VendorConverterProgramName=CONV\n"
				+ "VendorConverterInterfaceSize=4096\n");
		write("vm.wsbind", PROVIDER.replace("MAPPING_LEVEL_3_0", "MAPPING_VENDOR"));
		// The trailing newline in "Mapping Level: Vendor\n" makes that expected text match only at
		// the end of a line.
		run("DISPLAY=p\nDISPLAY=r\nDISPLAY=v\nDISPLAY=vm\n").expect(0, "Details for p.wsbind", "Creation Timestamp: 20261201 10:30",
				"Interpretive XML Conversion", "Mapping Level: 3.0", "Minimum Runtime Level: 3.0",
				"- Provider (sync on return)", "Target program name: ORDERPGM",
				"Program interface: Channel, container name: DATA", "Transaction ID: -none specified-", "- URI: /orders",
				"Operation: place", "Operation: cancel", "WSDL Binding: OrdersBinding", "Request Channel Name: REQ",
				"Details for r.wsbind", "Mapping Level: 2.2", "- Requester", "Endpoint URI: http://localhost:8080/quote",
				"Compiled XML Conversion (V2)", "Converter Interface size: 4096", "Converter program name: CONV", "Mapping Level: Vendor\n");
	}

	@Test
	void changeRequesterFile() throws Exception {
		// One INPUT followed by two OUTPUTs: each OUTPUT writes the values as changed so far. So
		// test.wsbind gets the first endpoint, and prod.wsbind gets the second because changes
		// carry on past an OUTPUT.
		run("INPUT=r\nENDPOINT=http://localhost:1/a\nOUTPUT=test\nENDPOINT=http://localhost:2/b\nOUTPUT=prod\n").expect(0,
				"The old value for Endpoint URI was \"http://localhost:8080/quote\"",
				"The new value for Endpoint URI is \"http://localhost:2/b\"", "WSBind File was written to prod.wsbind");
		assertEquals("http://localhost:1/a", read("test.wsbind").getProperty("EndpointURI"));
		assertEquals("http://localhost:2/b", read("prod.wsbind").getProperty("EndpointURI"));
	}

	@Test
	void changeProviderFile() throws Exception {
		run("INPUT=p\nURI=/new\nPGMNAME=newpgm\nTRANSACTION=ab\nUSERID=joe\nSYNCONRETURN=false\nWSDLFILENAME=a.wsdl\n"
				+ "WSDL20FILENAME=b.wsdl\nOUTPUT=out\n").expect(0, "The old value for Target Program Name was \"ORDERPGM\"");
		Properties out = read("out.wsbind");
		assertEquals("/new", out.getProperty("URI"));
		// Program names are upper-cased and blank-padded to 8 characters. TranId is padded to 4
		// characters and UserId to 8, and both keep their case.
		assertEquals("NEWPGM  ", out.getProperty("TargetProgramName"));
		assertEquals("ab  ", out.getProperty("TranId"));
		assertEquals("joe     ", out.getProperty("UserId"));
		assertEquals("false", out.getProperty("SyncOnReturn"));
		assertEquals("a.wsdl", out.getProperty("WSDLFileName"));
		assertEquals("b.wsdl", out.getProperty("WSDL20FileName"));
	}

	@Test
	void vendorConverterName() throws Exception {
		// The converter program name gets the same upper-casing and padding to 8 characters in
		// provider and requester files.
		run("INPUT=p\nVENDORCONVERTERPROGRAMNAME=conv\nOUTPUT=p2\nINPUT=r\nVENDORCONVERTERPROGRAMNAME=cv\nOUTPUT=r2\n").expect(0);
		assertEquals("CONV    ", read("p2.wsbind").getProperty("VendorConverterProgramName"));
		assertEquals("CV      ", read("r2.wsbind").getProperty("VendorConverterProgramName"));
	}

	@Test
	void channelNames() throws Exception {
		run("INPUT=p\nREQUESTCHANNELNAME=NEWREQ\nREQUESTCHANNELFILENAME=req.xml\nRESPONSECHANNELNAME=NEWRSP\n"
				+ "RESPONSECHANNELFILENAME=rsp.xml\nOUTPUT=out\n").expect(0, "The old value for Request Channel Name was \"REQ\"");
		Properties out = read("out.wsbind");
		assertEquals("NEWREQ", out.getProperty("RequestChannelName"));
		assertEquals("req.xml", out.getProperty("RequestChannelFileName"));
		assertEquals("NEWRSP", out.getProperty("ResponseChannelName"));
		assertEquals("rsp.xml", out.getProperty("ResponseChannelFileName"));
	}

	@Test
	void listDirectory() throws Exception {
		write("d/a.wsbind", PROVIDER);
		write("d/b.wsbind", REQUESTER);
		write("d/notes.txt", "not listed");
		write("d/sub/c.wsbind", PROVIDER);
		// SHOWALL looks only at d itself, so notes.txt (wrong suffix) and sub/c.wsbind (subfolder)
		// are left out, giving 2.
		Run run = run("SHOWALL=d\nSHOWALLINDIRECTORY=d\n").expect(0, "a.wsbind", "b.wsbind",
				"Number of WSBind files encountered during SHOWALL command: 2",
				"Number of WSBind files listed during SHOWALLINDIRECTORY command: 2");
		assertFalse(run.out.contains("c.wsbind"));
	}

	@Test
	void listDirectoryTree() throws Exception {
		write("d/a.wsbind", PROVIDER);
		write("d/sub/deeper/c.wsbind", REQUESTER);
		// The tree scan counts d, d/sub and d/sub/deeper, which makes the 3 directories.
		run("RECURSEALL=d\nSHOWALLINDIRECTORYTREE=d\nSHOWALLINDIRECTORYSTRUCTURE=d\n").expect(0, "sub/deeper/c.wsbind",
				"Number of WSBind files listed during RECURSEALL command: 2",
				"Number of directories scanned during SHOWALLINDIRECTORYTREE command: 3",
				"Number of WSBind files encountered during SHOWALLINDIRECTORYSTRUCTURE command: 2");
		// Here the link lies in the starting path, and RECURSEALL=alias/sub still finds c.wsbind.
		// filtersAndScans covers a link met during the walk, which is skipped.
		Files.createSymbolicLink(dir.resolve("alias"), dir.resolve("d"));
		run("RECURSEALL=alias/sub\n").expect(0, "listed during RECURSEALL command: 1");
	}

	@Test
	void filterListings() throws Exception {
		write("d/abc.wsbind", PROVIDER);
		write("d/b1.wsbind", REQUESTER);
		write("d/b22.wsbind", REQUESTER);
		// The wildcard becomes a regular expression. All 3 files are counted as encountered, but
		// only the matching abc is listed.
		Run wildcard = run("FILENAMEFILTER=a*\nSHOWALL=d\n").expect(0,
				"File filter \"a*\" interpreted to regular expression \"a.*\"", "abc.wsbind",
				"Number of WSBind files encountered during SHOWALL command: 3", "listed during SHOWALL command: 1");
		assertFalse(wildcard.out.contains("b1.wsbind"));
		// b[0-9] matches b1 but not b22, so the expression has to match the whole name, not just a
		// part of it.
		Run expression = run("FILENAMEEXPRESSION=b[0-9]\nSHOWALL=d\n").expect(0, "b1.wsbind", "listed during SHOWALL command: 1");
		assertFalse(expression.out.contains("b22.wsbind"));
	}

	@Test
	void defaultsForNames() throws Exception {
		write("d/x.bnd", REQUESTER);
		// DIRECTORY and SUFFIX apply to later names: x resolves to d/x.bnd and OUTPUT=y writes
		// d/y.bnd.
		run("DIRECTORY=d\nSUFFIX=bnd\nDISPLAY=x\nINPUT=x\nENDPOINT=http://localhost:3/c\nOUTPUT=y\n").expect(0,
				"Default WSBind file SUFFIX changed from \".wsbind\" to \".bnd\"", "DISPLAY WSBind file name set to d/x.bnd");
		assertEquals("http://localhost:3/c", read("d/y.bnd").getProperty("EndpointURI"));
	}

	@Test
	void libraryMissing() throws Exception {
		classpath = System.getProperty("program.jar");
		// Without the library jar, the program exits with code 4 and a CLASSPATH hint instead of
		// failing on a missing class.
		run("DISPLAY=p\n").expect(4, "make sure your CLASSPATH points to");
	}

	// ---- the rules the jobs rest on

	@Test
	void errorInPassOneWritesNothingAndCountsEveryLine() throws Exception {
		// BOGUS fails pass 1, so the earlier OUTPUT never writes out.wsbind. Counting the comment
		// and blank lines makes BOGUS statement 5.
		run("# comment\n\nINPUT=r\nOUTPUT=out\nBOGUS\n").expect(4, "statement 5 is an unknown or invalid statement");
		assertFalse(Files.exists(dir.resolve("out.wsbind")));
	}

	@Test
	void readingInput() throws Exception {
		// A trailing * continues the value on the next line, even with a blank after it: "o* "
		// plus "ne" gives one.
		run("INPUT=*\nr\nOUTPUT=o* \nne\n").expect(0, "WSBind File was written to one.wsbind");
		// A continued statement must be followed by a value line; a keyword statement there is an
		// error with code 4.
		run("SHOWALL=*\nFILENAMEFILTER=a*\n").expect(4, "Statement 1 was continued, but statement 2 was a FILENAMEFILTER command");
		run("DISPLAY=p\nEXIT\nBOGUS\n").expect(0);
		run("DISPLAY=p\n*/\nBOGUS\n").expect(0);
	}

	@Test
	void order() throws Exception {
		for (String statement : List.of("DISPLAY=p", "SHOWALL=.", "RECURSEALL=.", "FILENAMEFILTER=a", "FILENAMEEXPRESSION=a")) {
			// The keyword is the text before '=', as used in the expected message.
			String keyword = statement.substring(0, statement.indexOf('='));
			run("INPUT=p\n" + statement + "\n").expect(4, keyword + " statements must be before any INPUT statement");
		}
		for (String keyword : List.of("ENDPOINT", "URI", "PGMNAME", "TRANSACTION", "USERID", "SYNCONRETURN", "WSDLFILENAME",
				"WSDL20FILENAME", "VENDORCONVERTERPROGRAMNAME", "REQUESTCHANNELNAME", "REQUESTCHANNELFILENAME",
				"RESPONSECHANNELNAME", "RESPONSECHANNELFILENAME", "OUTPUT")) {
			// Each change keyword and OUTPUT given without an earlier INPUT fails with code 4.
			run(keyword + "=x\n").expect(4, keyword + " statements must be after an INPUT statement");
		}
	}

	@Test
	void kindAndLevel() throws Exception {
		write("xml.wsbind", PROVIDER.replace("MAPPING_LEVEL_3_0", "MAPPING_XML_ONLY"));
		write("vendor.wsbind", PROVIDER.replace("MAPPING_LEVEL_3_0", "MAPPING_VENDOR"));
		run("INPUT=p\nENDPOINT=http://localhost/x\nOUTPUT=o\n").expect(4, "requested an ENDPOINT change to a REQUESTER WSBind file");
		run("INPUT=r\nUSERID=joe\nOUTPUT=o\n").expect(4, "requested an USERID change to a PROVIDER WSBind file");
		run("INPUT=r\nRESPONSECHANNELNAME=RSP\nOUTPUT=o\n").expect(4,
				"only allowed with a WSBind file that is at mapping level \"3.0\" or higher");
		run("INPUT=xml\nREQUESTCHANNELNAME=REQ\nOUTPUT=o\n").expect(4, "has a mapping level of \"XML ONLY\"");
		run("INPUT=vendor\nREQUESTCHANNELFILENAME=a\nOUTPUT=o\n").expect(4, "has a mapping level of \"VENDOR MAPPING\"");
	}

	@Test
	void values() throws Exception {
		// Nine characters are one over the 8-character limit for program names.
		run("INPUT=p\nPGMNAME=ninechars\nOUTPUT=o\n").expect(4, "The specified program name has more than 8 characters");
		run("INPUT=r\nVENDORCONVERTERPROGRAMNAME=ninechars\nOUTPUT=o\n").expect(4, "program name has more than 8 characters");
		run("INPUT=p\nSYNCONRETURN=yes\nOUTPUT=o\n").expect(4, "the value must be 'true' or 'false'");
		run("INPUT=p\nREQUESTCHANNELNAME=SEVENTEEN-CHARS-X\nOUTPUT=o\n").expect(4,
				"The value of REQUESTCHANNELNAME must be 16 or less, your length was 17");
		// TRANSACTION and USERID values that are too long are cut, not rejected: ABCDE becomes
		// ABCD and abcdefghij becomes abcdefgh.
		run("INPUT=p\nTRANSACTION=ABCDE\nUSERID=abcdefghij\nOUTPUT=o\n").expect(0);
		assertEquals("ABCD", read("o.wsbind").getProperty("TranId"));
		assertEquals("abcdefgh", read("o.wsbind").getProperty("UserId"));
	}

	@Test
	void ending() throws Exception {
		// A change made after the last OUTPUT is never saved, and that alone gives code 4.
		run("INPUT=r\nOUTPUT=o\nENDPOINT=http://localhost/x\n").expect(4, "has changed, but there has been no request to save");
		// Statements that only set defaults leave nothing to do.
		run("DIRECTORY=.\n# only a default\n").expect(4, "No action requested");
		run("INPUT=\n").expect(4, "INPUT= command encountered, but no value specified");
		run("DISPLAY=p\nFOO=1\n").expect(4, "statement 2 is an unknown or invalid statement");
		// An unknown argument gives code 4, while the two -msglevel argument errors below give
		// code 1.
		run("", "-verbose").expect(4, "'-verbose' is an unknown argument");
		run("", "-msglevel").expect(1, "-msglevel was specified, but no argument was supplied");
		run("", "-msglevel", "high").expect(1, "argument must be numeric");
	}

	@Test
	void files() throws Exception {
		write("text.wsbind", "just some text\n");
		run("INPUT=missing\n").expect(4, "The input file name specified was missing.wsbind, but the file doesn't exist");
		// The library's reason for rejecting the file shows up next to the program's own message.
		run("DISPLAY=text\n").expect(4, "Not a WSBind file: Mode is missing", "Problem working with file text.wsbind");
		run("DIRECTORY=nowhere\nDISPLAY=p\n").expect(4, "DIRECTORY command encountered, but directory not found");
		run("INPUT=r\nOUTPUT=nowhere/o\n").expect(4, "The output file: nowhere/o.wsbind could not be opened for writing");
	}

	@Test
	void filtersAndScans() throws Exception {
		write("d/a1.b.wsbind", PROVIDER);
		write("d/a12.b.wsbind", PROVIDER);
		write("d/a1xb.wsbind", PROVIDER);
		Run filtered = run("FILENAMEFILTER=a?.b\nSHOWALL=d\n").expect(0, "a1.b.wsbind", "listed during SHOWALL command: 1");
		// ? stands for exactly one character and . is literal, so a12.b and a1xb do not match.
		assertFalse(filtered.out.contains("a12.b.wsbind") || filtered.out.contains("a1xb.wsbind"));
		run("FILENAMEEXPRESSION=[a\nSHOWALL=d\n").expect(4, "Invalid regular expression syntax specified at statement 1");
		// SHOWALL=d still finds the three files in d, so its folder is not resolved under
		// DIRECTORY=d.
		run("DIRECTORY=d\nSHOWALL=d\n").expect(0, "listed during SHOWALL command: 3");
		// The working folder holds only p.wsbind and r.wsbind directly; the files in d are not
		// counted.
		run("SHOWALL=.\n").expect(0, "listed during SHOWALL command: 2");
		write("tree/sub/in.wsbind", PROVIDER);
		Files.createSymbolicLink(dir.resolve("tree/link"), dir.resolve("d"));
		// The link tree/link points at d and is skipped during the walk, so only
		// tree/sub/in.wsbind is listed.
		Run tree = run("RECURSEALL=tree\n").expect(0, "Found a Symbolic link, not processing this directory", "in.wsbind",
				"listed during RECURSEALL command: 1");
		assertFalse(tree.out.contains("a1.b.wsbind"));
	}
}
