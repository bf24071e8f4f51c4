/*
 * Runs a batch utility that reads control statements from standard input and uses the CICS web
 * services API either to display WSBind files or to change fields in a loaded file and save it
 * under a new or the same name. The constructor drives the run in order. It first probes by
 * reflection which IWSBindFile methods exist, then parses the command-line switches, then collects
 * every statement into a list and walks that list twice through processStatements. The first walk
 * runs every check but suppresses displays and writes; the second repeats the same dispatch and
 * acts. Handlers share state through instance fields: the loaded IWSBindFile, the completed file
 * names, the suffix, the filter, the default directory and flags such as whether an INPUT has been
 * read or an edit is pending.
 */
package com.ibm.dsc.cics.util;

import com.ibm.cics.gen.api.Factory;
import com.ibm.cics.gen.api.IWSBindFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

/**
 * Class - BatchChangeWSBindFileContents<br>
 * 
 * BatchChangeWSBindFileContents changes values in a CICS WSBind file, and
 * can also display the contents of WSBind files.
 * <br>
 */
public class BatchChangeWSBindFileContents {

	// Program Constants
	public static String PRODUCT_NAME = "IBM CICS TS for z/OS: WSBind File Display and Change Utility: SupportPac CS04";
	public static String PART_NUMBER = "5655-M15";
	/**
	 * Printed in the starting message and at the end of the usage text.
	 */
	public static String PROGRAM_VERSION = "V1.0.3";
	public static String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
	                                  " \n" +
	                                  "\u00a9 Copyright IBM Corporation 2007, 2011\n" +
	                                  "All Rights Reserved\n" +
	                                  " \n" +
	                                  "US Government Users Restricted Rights - Use, \n" +
	                                  "duplication, or disclosure restricted by GSA ADP \n"+
	                                  "Schedule Contract with IBM Corporation";

	/**
	 * Copied into bindFileSuffix at the start of each walk, so a SUFFIX statement from the first
	 * walk does not carry into the second. It includes its dot because adjustBindFileName appends
	 * the suffix exactly as stored.
	 */
	private static String defaultBindFileSuffix = ".wsbind";  //make sure there's a '.'

	
	// - member variables
	//
	private boolean logMessages = false;   // set via -logmessages true

	/**
	 * Prefix put in front of every line that printMsg shows; also quoted in the unknown-argument
	 * error text.
	 */
	private String appName = " ==> ";
	/**
	 * The reader pair is created lazily by readFromStdIn on its first call and then kept, so each
	 * later call continues reading standard input where the previous call stopped.
	 */
	private InputStreamReader  isr = null;
	private BufferedReader     br  = null;
	/**
	 * When true, printMsg shows every message whatever its level; set by the -debug switch.
	 */
	private boolean            debug = false;
	/**
	 * Highest message level that printMsg shows. It is 0 by default, so only level-0 messages
	 * appear unless -msglevel raises it.
	 */
	private int                msgLevel = 0;

	/**
	 * False during the first, checking walk over the statements and true during the second. The
	 * display, write and printOnPass helpers test it to decide whether to act.
	 */
	private boolean            pass2 = true;
	/**
	 * Each allows flag is set by checkCICSBindFileClassCapabilities when the loaded IWSBindFile
	 * class has a public method of that name. The display code and the setters test these flags
	 * before calling the optional methods, and a setter whose flag is false throws an explanatory
	 * statement error instead.
	 */
	private boolean            allowsIsSyncOnReturn = false;
	private boolean            allowsSetSyncOnReturn = false;
	private boolean            allowsSetWSDLFileName = false;
	private boolean            allowsSetWSDL20FileName = false;
	private boolean            allowsGetRequestChannelName = false;
	private boolean            allowsSetRequestChannelName = false;
	private boolean            allowsGetRequestChannelFileName = false;
	private boolean            allowsSetRequestChannelFileName = false;
	private boolean            allowsGetResponseChannelName = false;
	private boolean            allowsSetResponseChannelName = false;
	private boolean            allowsGetResponseChannelFileName = false;
	private boolean            allowsSetResponseChannelFileName = false;
	
	// ====> set when the IWSBindFile class offers the enumeration methods
	private boolean            useGetMappingLevelEnum = false;
	private boolean            useGetModeEnum = false;
	private boolean            useGetWSBindProductNumberEnum = false;
	private boolean            useGetMinimumRuntimeLevelEnum = false;
	private boolean            useGetTargetProgramInterfaceEnum = false;

	/**
	 * Counts physical lines read from standard input, including the final read that reports end of
	 * input. A continued statement advances it once per line, so it can run ahead of stmtNumber.
	 */
	private int                cardNumber = 0;
	/**
	 * Number of the current statement, counted from 1. It is reset before collection and before
	 * each walk, and it is quoted in every statement error.
	 */
	private int                stmtNumber = 0;
	/**
	 * Set by each statement that edits the loaded file and cleared by INPUT and OUTPUT. If it is
	 * still set when EXIT is reached, the walk stops with an error, so unsaved edits are reported.
	 */
	private boolean            someValueChanged = false;
	/**
	 * Becomes true at the first INPUT of a walk. Edit statements and OUTPUT require it to be true,
	 * while DISPLAY, the filters and the directory scans require it to be false.
	 */
	private boolean            inputStatementAlreadyRead = false;
	/**
	 * Chooses whether processDirectory descends into subdirectories. Each scan handler sets it
	 * just before starting its scan.
	 */
	private boolean            recurseDirectory = false;
	/**
	 * Set by DISPLAY, OUTPUT and the directory scans and never cleared. The check after the first
	 * walk can therefore see whether any such statement appeared.
	 */
	private boolean            actionRequested = false;
	/**
	 * Set when a # line is walked; it only adds a note to the no-action error.
	 */
	private boolean            commentsFound = false;
	/**
	 * Directories entered by processDirectory. Only recurseAllWSBindFilesGivenDirectory resets it,
	 * and only the recursive scans report it.
	 */
	private int                directoriesScanned = 0;

	/**
	 * File object for the most recently read WSBind file, set by readWSBindFile.
	 */
	private File               bindFile = null;
	/**
	 * The WSBind file currently held in memory. Each INPUT, each DISPLAY and each scanned file
	 * replaces it. Every edit statement changes this object, and OUTPUT saves it.
	 */
	private IWSBindFile        iwsbf = null;
	/**
	 * Full name of the file to read, already completed with the suffix and default directory by
	 * adjustBindFileName.
	 */
	private String             theWSBindFileName = "";
	private String             theNewWSBindFileName = "";
	/**
	 * Totals reported after a directory scan. The displayed count is advanced by
	 * displayBindFileSummary on both walks; the encountered count is advanced by
	 * theWSBindFileShouldBeDisplayed.
	 */
	private int                numberWSBindFilesDisplayed = 0;
	private int                numberWSBindFilesEncountered = 0;

	/**
	 * Suffix, dot included, that is appended to input and output names and that scanned files must
	 * end with.
	 */
	private String             bindFileSuffix = "";
	/**
	 * Regular expression that the base name of a scanned file must match in full. The default .*
	 * accepts every name.
	 */
	private String             fileFilterRegularExpression = ".*";
	/**
	 * Start directories for the SHOWALL-style and RECURSEALL-style scans, each taken from its
	 * statement just before the scan runs.
	 */
	private String             showAllDirectoryName = "";
	private String             recurseAllDirectoryName = "";
	/**
	 * Prefix for names that do not start with '/'. It is either empty or ends in the platform
	 * separator, as setDefaultDirectory ensures.
	 */
	private String             defaultDirectory = "";
	/**
	 * Keyword of the statement being handled. It is used in error texts, and setTheWSBindFileName
	 * uses it to pick its message.
	 */
	private String             currentCommand = "";


	/**
	 * BatchChangeWSBindFileContents - the program starts here.
	 *             This method is invoked by the operating system.
	 *
	 * @param String args[]    Arguments passed into the program
	 */
	public static void main( String[] args) {

		// All processing happens inside the constructor. A normal return ends the process with
		// status 0; failures end it earlier with status 4, and argument problems or the usage text
		// with status 1.
		new BatchChangeWSBindFileContents(args);
		System.exit(0);
	} // end main

	/**
	 * BatchChangeWSBindFileContents Creates an instance of BatchChangeWSBindFileContents.
	 *
	 * @param String[] args   Arguments passed into the program
	 **
	 */
	public BatchChangeWSBindFileContents(String args[]) {

		// Logged before the command-line switches are read. This message and those of the next two
		// steps therefore use the default level, and -debug or -msglevel cannot reveal them.
		printMsg(3, "---> Entering BatchChangeWSBindFileContents()");

		try{

			// The order matters. The capability flags must be set before any statement touches a
			// WSBind file, and the switches must be parsed before processBatchInput reads standard
			// input so that -help can exit first.
			printStartingMessage();

			// Check to make sure we found the IWSBindFile class and have supported methods
			checkCICSBindFileClassCapabilities();

			// read command line arguments (this will most likely only be the level of message detail)
			getCommandLineInput(args);

			// ==> process the batch input
			processBatchInput();

			printEndingMessage();

		} catch (Exception e){
			// Every exception thrown by the steps above ends up here, including the statement
			// errors from either walk. Its message is printed at level 0, which shows unless
			// -msglevel was set below zero.
			printMsg(0, "Program Termination: Unexpected error: " + e.getMessage());
			// Status 4 marks a failed run. An error in the first walk is thrown before the second
			// walk starts, so in that case no file has been written.
			System.exit(4);
		}
		printMsg(3, "---> Exiting BatchChangeWSBindFileContents()");
		return;
	} // end BatchChangeWSBindFileContents()

	/**
	 * checkCICSBindFileClassCapabilities - some of the methods may not be supported
	 **
	 */
	private void checkCICSBindFileClassCapabilities() throws Exception, ClassNotFoundException {
		printMsg(3, "Entering checkCICSBindFileClassCapabilities()");

		// The version is checked below; the vendor decides how a class-version failure is
		// explained.
		String javaLevel = System.getProperty("java.version");
		String javaVendor = System.getProperty("java.vendor");
		String javaArch = System.getProperty("os.arch");
		
		System.out.println(" ==> Java Level: " + javaLevel + ", Java Vendor: " + javaVendor + " (running on " + javaArch + ")");
		// Up to the first three characters of the version are compared as text. For example,
		// "1.3.1" gives "1.3", which sorts below "1.4" and is rejected, while "21" is kept whole.
		if (javaLevel.substring(0,Math.min(3, javaLevel.length())).compareTo("1.4") < 0) {
			// The exception reaches the constructor's catch and ends the run with status 4 before
			// any input is read.
			throw new java.lang.Exception("*** ERROR *** - You must use Java 1.4.2, or above.  You are using " + javaLevel);
		}

		// load the class into a java.lang.Class and look at all public methods and determine if we can use them
		try {
			// Class.forName loads the API class from the class path. A missing jar surfaces as
			// ClassNotFoundException, and a class built for a newer runtime surfaces as
			// UnsupportedClassVersionError; both are handled below.
			Class c = Class.forName("com.ibm.cics.gen.api.IWSBindFile");

			// getMethods returns the public methods, inherited ones included. A flag is set when
			// any public method has that name, compared ignoring case; parameter types are not
			// examined, so matching overloads simply set the same flag again.
			Method m [] = c.getMethods();
			for (int i=0; i<m.length; i++){

				if (m[i].getName().equalsIgnoreCase("isSyncOnReturn")){
					allowsIsSyncOnReturn = true;
				}
				if (m[i].getName().equalsIgnoreCase("setSyncOnReturn")){
					allowsSetSyncOnReturn = true;
				}
				if (m[i].getName().equalsIgnoreCase("setWSDLFileName")){
					allowsSetWSDLFileName = true;
				}
				if (m[i].getName().equalsIgnoreCase("setWSDL20FileName")){
					allowsSetWSDL20FileName = true;
				}
				if (m[i].getName().equalsIgnoreCase("getRequestChannelName")){
					allowsGetRequestChannelName = true;
				}
				if (m[i].getName().equalsIgnoreCase("setRequestChannelName")){
					allowsSetRequestChannelName = true;
				}
				if (m[i].getName().equalsIgnoreCase("getRequestChannelFileName")){
					allowsGetRequestChannelFileName = true;
				}
				if (m[i].getName().equalsIgnoreCase("setRequestChannelFileName")){
					allowsSetRequestChannelFileName = true;
				}
				if (m[i].getName().equalsIgnoreCase("getResponseChannelName")){
					allowsGetResponseChannelName = true;
				}
				if (m[i].getName().equalsIgnoreCase("setResponseChannelName")){
					allowsSetResponseChannelName = true;
				}
				if (m[i].getName().equalsIgnoreCase("getResponseChannelFileName")){
					allowsGetResponseChannelFileName = true;
				}
				if (m[i].getName().equalsIgnoreCase("setResponseChannelFileName")){
					allowsSetResponseChannelFileName = true;
				}
				
				// ====> handle the enumeration methods of newer API levels
				if (m[i].getName().equalsIgnoreCase("getMappingLevelEnum")){
					// These flags switch the myGet helpers from the older numeric or boolean
					// getters to the enum getters.
					useGetMappingLevelEnum = true;
				}
				if (m[i].getName().equalsIgnoreCase("getModeEnum")){
					useGetModeEnum = true;
				}
				if (m[i].getName().equalsIgnoreCase("getWSBindProductNumberEnum")){
					useGetWSBindProductNumberEnum = true;
				}
				if (m[i].getName().equalsIgnoreCase("getMinimumRuntimeLevelEnum")){
					useGetMinimumRuntimeLevelEnum = true;
				}
				if (m[i].getName().equalsIgnoreCase("getTargetProgramInterfaceEnum")){
					useGetTargetProgramInterfaceEnum = true;
				}
				
			}

		} catch (UnsupportedClassVersionError ucve){  // running with an older JVM than was used
			// to compile the dfjwsdl.jar classes
			if (javaVendor.substring(0,3).equals("IBM")){
				// Only for the vendor tested above is the error message parsed. For any other
				// vendor, control falls through to the generic message thrown after this block.
				String dfjwsdlCompiledVersion = ucve.getMessage();

				// take the class file version number from near the end of the message
				dfjwsdlCompiledVersion = dfjwsdlCompiledVersion.substring(dfjwsdlCompiledVersion.length()-5, dfjwsdlCompiledVersion.length()-1);
				// The substring keeps the four characters that come before the message's last
				// character. For a message ending "50.0)" this yields "50.0", which maps to "6";
				// "49.0" maps to "5", and anything else becomes the placeholder "?7?".
				if (dfjwsdlCompiledVersion.equals("49.0")){
					dfjwsdlCompiledVersion = "5";
				} else if (dfjwsdlCompiledVersion.equals("50.0")){
					dfjwsdlCompiledVersion = "6";
				} else {
					dfjwsdlCompiledVersion = "?7?";
				}

				// The banner is printed at level 0 before the throw, so the explanation appears in
				// the output listing as well as in the exception text.
				printMsg(0, " ");
				printMsg(0, " **************************************************************");
				printMsg(0, " *                                                             ");
				printMsg(0, " * ===> CS04 SupportPac Error                              ");
				printMsg(0, " *                                                             ");
				printMsg(0, " *      You are currently running Java " + javaLevel + ", but       ");
				printMsg(0, " *      the CICS-provided IWSBindFile class you are using  ");
				printMsg(0, " *      from the dfjwsdl.jar file was compiled with Java "+ dfjwsdlCompiledVersion + ".");
				printMsg(0, " *                                                             ");
				printMsg(0, " *      If you want to use that level of dfjwsdl.jar, you ");
				printMsg(0, " *      need to run the CS04 SupportPac program under ");
				printMsg(0, " *      Java " + dfjwsdlCompiledVersion + ", or higher.      ");
				printMsg(0, " *                                                             ");
				printMsg(0, " **************************************************************");
				printMsg(0, " ");

				// Throwing here means the vendor-neutral throw below is skipped for this vendor.
				throw new java.lang.Exception("*** ERROR *** - Unexpected 'UnsupportedClassVersionError' trying to load class 'IWSBindFile' -  you are currently running Java " + javaLevel + ", but the CICS-provided IWSBindFile class in dfjwsdl.jar was compiled with Java " + dfjwsdlCompiledVersion + ".  If you want to use this level of dfjwsdl.jar, you will need to run the CS04 SupportPac at Java " + dfjwsdlCompiledVersion + " or higher.");
			}

			// if this was from another vendor
			throw new java.lang.Exception("*** ERROR *** - Unexpected 'UnsupportedClassVersionError' trying to load class 'IWSBindFile' -  the CICS-provided IWSBindFile class in dfjwsdl.jar was compiled at a higher Java than you current Java runtime environment.  Move to the level of Java that is required by the CICS version that provided the dfjwsdl.jar file.  The JVM reported: " + ucve.getMessage());
			
		}
		catch (ClassNotFoundException e) {
			// The original exception is replaced by fixed text. Both this catch and the catch-all
			// below point at the class path.
			throw new java.lang.Exception("*** ERROR *** - Unexpected 'ClassNotFoundException' looking for class 'IWSBindFile' -  make sure your CLASSPATH points to dfjwsdl.jar");
		}
		catch (Exception e){
			throw new java.lang.Exception("*** ERROR *** - Unexpected 'Exception' looking for class 'IWSBindFile' -  make sure your CLASSPATH points to dfjwsdl.jar");
		}

		printMsg(3, "Exiting checkCICSBindFileClassCapabilities()");
		return;
	} // end checkCICSBindFileClassCapabilities()


	/**
	 * printStartingMessage
	 **
	 */
	private void printStartingMessage() {
		printMsg(3, "Entering printStartingMessage()");
		// Level 0, so it shows at the default message level.
		printMsg(0,"WSBind File Display and Change Utility starting (" + PROGRAM_VERSION + ")");
		printMsg(3, "Exiting printStartingMessage()");
		return;
	} // end printStartingMessage()


	/**
	 * printEndingMessage
	 **
	 */
	private void printEndingMessage() {
		printMsg(3, "Entering printEndingMessage()");
		//==> put in a break line...
		printLine(" ");
		// Reached only when both walks finish without an exception.
		printMsg(0,"WSBind File Display and Change Utility ending");
		printMsg(3, "Exiting printEndingMessage()");
		return;
	} // end printEndingMessage()


	/**
	 * getCommandLineInput
	 * check for any command line arguments.
	 *
	 * @param String args[]    Arguments passed into the program
	 **
	 **/
	private void getCommandLineInput(String args[]) throws Exception{
		printMsg(3, "---> Entering getCommandLineInput()");

		// Level-4 messages here show only with -debug or with -msglevel 4 or more. Because each
		// switch takes effect as soon as it is parsed, a switch changes only the messages that
		// come after it in the list.
		printMsg(4, "There are " + args.length + " command line arguments");

		boolean gotArg=false;
		String tmp = "";


		// Switches are matched ignoring case. Those that take a value consume the next argument by
		// advancing i, so "-msglevel 3 -debug true" is read as two switches, not four.
		for (int i=0; i<args.length; i++){
			printMsg(4, "Argument "  + (i+1) + ":" + args[i] + "<");

			gotArg = false;

			if (args[i].equalsIgnoreCase("-help") || args[i].equalsIgnoreCase("-h")){

				gotArg = true;                                // true if a valid arg from command line
				printMsg(4,"Found -help or -h flag, will display usage statement");
				// usageStatement ends the process with status 1. Switches after -help are never
				// examined and no statements are read.
				usageStatement();

			} else if (args[i].equalsIgnoreCase("-batch")) {

				gotArg = true;
				// Accepted but changes nothing; statements are read from standard input in every
				// case.
				printMsg(4,"Found -batch flag, statements are read from standard input");

			} else if (args[i].equalsIgnoreCase("-logmessages")) {

				printMsg(4,"Found -logmessages");
				// The test i+2 > args.length means no argument follows the switch. With args
				// {"-logmessages"}, i=0 gives 2 > 1, and the run stops with status 1.
				if (i+2 > args.length){
					printMsg(0, "===> -logmessages was specified, but no argument was supplied !  Terminating !!");
					System.exit(1);
				} else {

					tmp = args[i+1];
					// Any value other than true, in any case, turns the switch off.
					if (tmp.equalsIgnoreCase("true")){
						logMessages = true;
						printMsg(4,"Set logMessages to true");
					} else {
						logMessages = false;
						printMsg(4,"Set logMessages to false");
					}
					gotArg = true;
					// Skips the consumed value so it is not parsed as a switch of its own.
					i++;
				}

			} else if (args[i].equalsIgnoreCase("-debug")) {
				printMsg(4,"Found -debug flag");
				if (i+2 > args.length){
					printMsg(0, "===> -debug was specified, but no argument was supplied ! Terminating !!");
					System.exit(1);
				} else {
					tmp = args[i+1];
					// As with -logmessages, any word other than true means false.
					if (tmp.equalsIgnoreCase("true")){
						debug = true;
						printMsg(4,"Set debug to true");
					} else {
						debug = false;
						printMsg(4,"Set debug to false");
					}
					gotArg = true;
					i++;
				}

			} else if (args[i].equalsIgnoreCase("-msglevel")) {
				printMsg(4,"Found -msglevel");
				if (i+2 > args.length){
					printMsg(0, "===> -msglevel was specified, but no argument was supplied ! Terminating !!");
					System.exit(1);
				} else {
					tmp = args[i+1];
					try {
						// A non-numeric value such as "high" stops the run with status 1. Negative
						// values are accepted and hide even level-0 messages unless -debug is on.
						msgLevel = Integer.parseInt(tmp);
						printMsg(4,"Set msgLevel to " + msgLevel);
					}  catch (NumberFormatException e) {
						printMsg(0, "===> Number Format Exception on message level, argument must be numeric !  Terminating !!");
						System.exit(1);
					}
					gotArg = true;
					i++;
				}
			}

			// Any argument not matched above, including a stray value, reaches here. The exception
			// goes to the constructor's catch, so the run ends with status 4 rather than 1.
			if (!gotArg)
				throw new Exception("*** ERROR *** - '" + args[i] + "' is an unknown argument. enter '" + appName + " -h', or add a HELP control statement for usage information.");

		} // end passing a bunch of arguments

		printMsg(5,"--- OS Name: " + System.getProperty("os.name") + ", Version: " + System.getProperty("os.version") + ", Architecture: " + System.getProperty("os.arch"));
		printMsg(3, "---> Exiting getCommandLineInput()");
		return;
	} // end getCommandLineInput()


	/**
	 * processBatchInput
	 *
	 **
	 **/
	private void processBatchInput() throws Exception{
		printMsg(3, "Entering processBatchInput()");
		
		// test a short string to make sure the initial value isn't bad
		try {
			"xxxxxxxxxxx".matches(fileFilterRegularExpression);
		} catch (Throwable t) {
			// Reached only if matching the current pattern against a fixed string throws, for
			// example because the pattern does not compile.
			throw new Exception("*** ERROR *** - Problem during initial test for regular expression validity.  Expression is "+ fileFilterRegularExpression);
		}
			
		
		// FIRST pass though the commands/data before doing anything, so that if 
		// something is syntactically wrong, we won't do anything at all !
		
		// read all input from STD IN into a Vector
		Vector inputStatements = new Vector(100);
	   // Every statement is read up front so that the same list can be walked twice.
	   String str = null;
	   String stmtNoSizeAdjust = "";
		
	   printMsg(0,"Collecting statements.  Statements will be scanned twice.  If there are any detected problems on the first pass, no actions will be taken.");
		// Numbers the collected statements for the echo below. processStatements restarts the
		// count at 0 for each walk and counts the same list, so all three numberings agree.
		stmtNumber=0;
		for (;;) {
			str=readFromStdIn();
			stmtNumber++;
			// Pads one-digit numbers with a space so the echo lines align, as in "stmt  7" and
			// "stmt 12".
			if (stmtNumber < 10) { stmtNoSizeAdjust = " "; } else { stmtNoSizeAdjust = ""; }
			
			// End of input appends an EXIT. Together with the two cases below, this means every
			// list ends with exactly one EXIT and each walk finishes in the EXIT handler.
			if (str==null) {
				printMsg(4,"End of Std In found");
				inputStatements.add("EXIT");
				break;
			}

			
			// if we find an explicit exit
			if (str.trim().equalsIgnoreCase("EXIT")) {
				// Breaking here leaves any lines after an explicit EXIT unread.
				printMsg(4,"EXIT found on STD In");
				inputStatements.add(str.trim());
			
				printMsg(0,"-> stmt " + stmtNoSizeAdjust + stmtNumber + ", exit    => " + str);
				break;
			}

			// support a the top-level ending of a comment block - if seen, treat as EXIT
			if (str.trim().equals("*/")) {
				printMsg(4,"*/ found on STD In");
				inputStatements.add("EXIT");
			
				printMsg(0,"-> stmt " + stmtNoSizeAdjust + stmtNumber + ", exit    => " + str);
				break;
			}
			
			// when here, we didn't have an exit statement, so let's remove leading and 
			// trailing spaces from the card and process accordingly.
			str = str.trim();   // remove leading and trailing spaces
			// Statements are stored trimmed, so processStatements can test keywords at position 0.
			// Blank and # lines are kept so that statement numbers stay aligned between collection
			// and walks.
			inputStatements.add(str);
			
			if (str.equals("")) {
				printMsg(0,"-> stmt " + stmtNoSizeAdjust + stmtNumber + ", blank   => " + str);	
				continue;
			}
			// The statement is non-empty here, so substring(0, 1) cannot throw.
			if (str.substring(0, 1).equals("#")) {
				printMsg(0,"-> stmt " + stmtNoSizeAdjust + stmtNumber + ", comment => " + str);	
				continue;
			}
			printMsg(0,"-> stmt " + stmtNoSizeAdjust + stmtNumber + ", =========> " + str);	
		}
		

		
		printLine(" ");
		printMsg(0,"==> Starting pass 1 (a syntax check).");
		
		// initialize some fields
		inputStatementAlreadyRead = false;
		// Each walk starts from the same defaults, so settings made by statements during the first
		// walk do not leak into the second.
		bindFileSuffix = defaultBindFileSuffix;
		defaultDirectory = "";
		fileFilterRegularExpression = ".*";
		
		// With pass2 false, displays, writes and echoes are suppressed, but every check still
		// runs, including reading each named WSBind file and applying edits in memory. Any error
		// therefore stops the program before anything is written.
		pass2 = false;
		processStatements(inputStatements);

		// actionRequested is set during the first walk and kept. A list made only of edits,
		// directory or filter statements is rejected here, before the second walk.
		if (actionRequested==false) {
			if (commentsFound) {
				printMsg(0,"Some comment Statements were encountered.");
			}
			throw new Exception("*** ERROR *** - No action requested, you must have at least one DISPLAY, HELP, OUTPUT, RECURSEALL, or SHOWALL command");
		}
		
		printLine(" ");
		printMsg(0,"==> Starting pass 2 (taking actions).");
		
		// initialize some fields
		inputStatementAlreadyRead = false;
		// Restored again because the first walk may have changed them. iwsbf is not cleared, but
		// the INPUT check keeps edits from using it before a fresh INPUT.
		bindFileSuffix = defaultBindFileSuffix;
		defaultDirectory = "";
		fileFilterRegularExpression = ".*";
		
		// The second walk dispatches the same list in order. In-memory edits from the first walk
		// are discarded because each INPUT reads its file again.
		pass2 = true;
		processStatements(inputStatements);

		return;
	} // end processBatchInput()

	
	/**
	 * Dispatches each collected statement by its keyword prefix, matched ignoring case; it is
	 * called once per walk, and pass2 tells the handlers whether to act. Every keyword other than
	 * HELP includes its '=', so no keyword is a prefix of another: "SHOWALLINDIRECTORYTREE=x"
	 * fails the SHOWALL= and SHOWALLINDIRECTORY= tests because its 8th and 19th characters are not
	 * '='. Handlers share state through fields, and any failure is thrown out to the constructor.
	 */
	private void processStatements(Vector inputStatements) throws Exception {

		printMsg(3, "Entering processStatements()");
		
		boolean gotArg=false;
		// Cleared at the start of each walk.
		someValueChanged=false;
		String str = null;

		stmtNumber=0;

		// walk through the collected statements in order
		Enumeration e = inputStatements.elements();

		// The loop ends at the EXIT that processBatchInput always appends, or earlier on an
		// exception.
		while (e.hasMoreElements()) {

			gotArg = false;
		
			str = (String) e.nextElement(); 
		
			stmtNumber++;

			// Blank and comment lines only update currentCommand and are otherwise skipped; they
			// were already echoed during collection.
			if (str.equals("")) {
				currentCommand = "";
				printMsg(4,"Empty line found in intput statements, getting next statement");
				continue;
			}
			if (str.substring(0, 1).equals("#")) {
				currentCommand = "#";
				commentsFound = true;
				printMsg(4,"Comment line found in intput statements, getting next statement");
				continue;
			}
			

			/***
			 * START ROUTING/DISPATCH OF COMMANDS BY KEYWORD
			 */
			if (str.equalsIgnoreCase("EXIT")) {

				currentCommand = "EXIT";
				// An edit with no OUTPUT after it is caught here during the first walk. The run
				// therefore stops before the second walk writes any earlier OUTPUT.
				if (someValueChanged) {
					throw new Exception("*** ERROR *** - End of statement file - a WSBind file parameter has changed, but there has been no request to save the change to a file.  Terminating!");
				}
				break;
			}

			// The length is tested before substring so shorter statements cannot throw. DIRECTORY
			// has no position rule and may appear before or after INPUT.
			if (str.length() >= 10 && str.substring(0,10).equalsIgnoreCase("DIRECTORY=")) {
				
				currentCommand =  "DIRECTORY";
				printStatementOnPass(2,str);
				// Exactly 10 characters means the keyword with nothing after the '='. Every
				// keyword repeats this test with its own length.
				if (str.length() == 10) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - DIRECTORY= command encountered, but no value specified.");
				}

				// The value is trimmed, and the current default is passed in so
				// setDefaultDirectory can report the change. The directory is checked on both
				// walks.
				setDefaultDirectory(getDefaultDirectory(),str.substring(10).trim());
				gotArg = true;
				
				
			} else if (str.length() >=  8 && str.substring(0,8).equalsIgnoreCase("DISPLAY=")) {

				currentCommand = "DISPLAY";
				// DISPLAY reads and shows a file without marking it as input. It is refused after
				// any INPUT and does not enable edits.
				mustBeBeforeInputStatement("DISPLAY", str);

				printStatementOnPass(2,str);
				if (str.length() == 8) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - DISPLAY= command encountered, but no value specified.");
				}

				// The name is completed with suffix and default directory before it is read. On
				// the first walk the read still runs, so a missing or unparsable file fails before
				// anything is done.
				setTheWSBindFileName(str.substring(8));
				readWSBindFile();
				displayBindFileSummary();
				
				actionRequested = true;
				gotArg = true;

			} else if (str.length() >=  9 && str.substring(0,9).equalsIgnoreCase("ENDPOINT=")) {
				currentCommand = "ENDPOINT";

				printStatementOnPass(2,str);
				// The INPUT check must come first because the requester check reads the mode of
				// the loaded file.
				mustBeAfterInputStatement("ENDPOINT", str);
				mustBeRequesterWSBindFIle("ENDPOINT");

				if (str.length() == 9) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - ENDPOINT= command encountered, but no value specified.");
				}

				// The text after '=' is passed as is. Trailing spaces were already removed when
				// the statement was collected, but spaces right after '=' are kept.
				setTheEndpointURI(str.substring(9));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >=  23 && str.substring(0,23).equalsIgnoreCase("REQUESTCHANNELFILENAME=")) {
				currentCommand = "REQUESTCHANNELFILENAME";

				printStatementOnPass(2,str);
				// The mapping-level check reads iwsbf, so it runs only after the INPUT check has
				// made sure a file was read.
				mustBeAfterInputStatement("REQUESTCHANNELFILENAME", str);
				// Rejects files whose mapping level is XML only, vendor, unrecognised or below
				// 3.0.
				forUseWithThisMappingLevelOrHigher(iwsbf,"3.0","REQUESTCHANNELFILENAME");

				if (str.length() == 23) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - REQUESTCHANNELFILENAME= command encountered, but no value specified.");
				}

				// Whether the loaded API can set this value is checked inside the setter.
				setTheRequestChannelFileName(str.substring(23));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >=  19 && str.substring(0,19).equalsIgnoreCase("REQUESTCHANNELNAME=")) {
				currentCommand = "REQUESTCHANNELNAME";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("REQUESTCHANNELNAME", str);
				forUseWithThisMappingLevelOrHigher(iwsbf,"3.0","REQUESTCHANNELNAME");

				if (str.length() == 19) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - REQUESTCHANNELNAME= command encountered, but no value specified.");
				}

				setTheRequestChannelName(str.substring(19));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >=  24 && str.substring(0,24).equalsIgnoreCase("RESPONSECHANNELFILENAME=")) {
				currentCommand = "RESPONSECHANNELFILENAME";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("RESPONSECHANNELFILENAME", str);
				forUseWithThisMappingLevelOrHigher(iwsbf,"3.0","RESPONSECHANNELFILENAME");

				if (str.length() == 24) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - RESPONSECHANNELFILENAME= command encountered, but no value specified.");
				}

				setTheResponseChannelFileName(str.substring(24));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >=  20 && str.substring(0,20).equalsIgnoreCase("RESPONSECHANNELNAME=")) {
				currentCommand = "RESPONSECHANNELNAME";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("RESPONSECHANNELNAME", str);
				forUseWithThisMappingLevelOrHigher(iwsbf,"3.0","RESPONSECHANNELNAME");

				if (str.length() == 20) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - RESPONSECHANNELNAME= command encountered, but no value specified.");
				}

				setTheResponseChannelName(str.substring(20));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 13 && str.substring(0,13).equalsIgnoreCase("WSDLFILENAME=")) {
				currentCommand = "WSDLFILENAME";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("WSDLFILENAME", str);
				// Like the other provider-only edits, this is refused for a requester file.
				mustBeProviderWSBindFIle("WSDLFILENAME");

				if (str.length() == 13) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - WSDLFILENAME= command encountered, but no value specified.");
				}

				setTheWSDLFileName(str.substring(13));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 15 && str.substring(0,15).equalsIgnoreCase("WSDL20FILENAME=")) {
				currentCommand = "WSDL20FILENAME";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("WSDL20FILENAME", str);
				mustBeProviderWSBindFIle("WSDL20FILENAME");

				if (str.length() == 15) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - WSDL20FILENAME= command encountered, but no value specified.");
				}

				setTheWSDL20FileName(str.substring(15));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 13 && str.substring(0,13).equalsIgnoreCase("SYNCONRETURN=")) {
				currentCommand = "SYNCONRETURN";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("SYNCONRETURN", str);
				mustBeProviderWSBindFIle("SYNCONRETURN");

				if (str.length() == 13) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - SYNCONRETURN= command encountered, but no value specified.");
				}

				// Only true or false is accepted. setTheSyncOnReturn checks this after the old
				// value has been echoed.
				setTheSyncOnReturn(str.substring(13));           
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 15 && str.substring(0,15).equalsIgnoreCase("FILENAMEFILTER=")) {

				
				currentCommand = "FILENAMEFILTER";
				printStatementOnPass(2,str);
				// Filters must precede INPUT, just as the directory scans they govern must.
				mustBeBeforeInputStatement(currentCommand, str);

				if (str.length() == 15) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - FILENAMEFILTER= command encountered, but no value specified.");
				}

				// The wildcard text is converted before use; for example, "cust*.v?" becomes
				// "cust.*\.v.". The result replaces any earlier filter or expression.
				fileFilterRegularExpression = fileFilterToRegEx(str.substring(15).trim());

				// make sure it's a valid expression - start with something that
				// will certainly be valid
				try {
					"XXXXXXXX".matches(fileFilterRegularExpression);
				} catch (Throwable t) {
					// Matching against a fixed string compiles the pattern. A pattern that does
					// not compile is therefore reported here, with its statement number, during
					// the first walk.
					throw new Exception("Invalid file filter specified at statement " + stmtNumber + ".  The filter should be Windows file filter syntax with *'s and ?'s.");
				}
				
				printOnPass(2,"File filter \"" + str.substring(15) + "\" interpreted to regular expression \"" + fileFilterRegularExpression + "\"");
				gotArg = true;

				
			} else if (str.length() >= 19 && str.substring(0,19).equalsIgnoreCase("FILENAMEEXPRESSION=")) {

				
				currentCommand = "FILENAMEEXPRESSION";
				printStatementOnPass(2,str);
				mustBeBeforeInputStatement(currentCommand, str);

				if (str.length() == 19) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - FILENAMEEXPRESSION= command encountered, but no value specified.");
				}


				// The previous pattern is kept only to show the change in the message.
				String oldFileFilterRegularExpression = fileFilterRegularExpression;
				// Unlike FILENAMEFILTER, the value is used as a regular expression exactly as
				// written.
				fileFilterRegularExpression = str.substring(19).trim();
				
				// make sure it's a valid expression - start with something that
				// will certainly be valid
				try {
					"XXXXXXXX".matches(fileFilterRegularExpression);
				} catch (Throwable t) {
					throw new Exception("Invalid regular expression syntax specified at statement " + stmtNumber + ".  See Java documentation for valid regular expressions.");
				}
				
				printOnPass(2,"File filter Regular Expression changed from \"" + oldFileFilterRegularExpression + "\" to \"" + fileFilterRegularExpression + "\"");
				gotArg = true;

				
			} else if (str.length() > 3 && str.substring(0,4).equalsIgnoreCase("HELP")) {

				// Any statement starting with HELP, in any case, is accepted with or without text
				// after it. usageStatement ends the process with status 1 during the first walk,
				// so no action is taken even if HELP comes last.
				currentCommand = "HELP";
				printMsg(0, "A request to display HELP info was encountered at statement " + stmtNumber + ".  The program will display a usage statement, and the terminate.");
				usageStatement();

			} else if (str.length() >=  6 && str.substring(0,6).equalsIgnoreCase("INPUT=")) {

				currentCommand = "INPUT";
				printStatementOnPass(2,str);

				if (str.length() == 6) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - INPUT= command encountered, but no value specified.");
				}

				// INPUT is the only statement that sets inputStatementAlreadyRead. From this point
				// to the end of the walk, the edit statements and OUTPUT are allowed, and DISPLAY,
				// the filters and the scans are refused.
				setTheWSBindFileName(str.substring(6).trim());
				readWSBindFile();
				displayBindFileSummary();
				inputStatementAlreadyRead = true;
				
				// Reading a new file clears the pending-change flag, so the EXIT check concerns
				// only edits made after the latest INPUT or OUTPUT.
				someValueChanged = false;
				gotArg = true;

			} else if (str.length() >=  7 && str.substring(0,7).equalsIgnoreCase("OUTPUT=")) {

				currentCommand = "OUTPUT";
				printStatementOnPass(2,str);
				// OUTPUT needs an INPUT but not an edit; OUTPUT right after INPUT copies the file.
				mustBeAfterInputStatement("OUTPUT", str);

				if (str.length() == 7) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - OUTPUT= command encountered, but no value specified.");
				}

				setTheNewWSBindFileName(str.substring(7).trim());
				// On the first walk this only checks that an existing target is writable; the file
				// is written on the second walk.
				writeTheWSBindFile();
				// Several OUTPUT statements may follow one INPUT, each saving the edits made so
				// far, as in the usage example with one endpoint per target file.
				someValueChanged = false;

				actionRequested = true;
				gotArg = true;

			} else if (str.length() >= 8 && str.substring(0,8).equalsIgnoreCase("PGMNAME=")) {

				currentCommand = "PGMNAME";
				printStatementOnPass(2,str);
				mustBeAfterInputStatement("PGMNAME", str);
				mustBeProviderWSBindFIle("PGMNAME");

				if (str.length() == 8) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - PGMNAME= command encountered, but no value specified.");
				}

				// The program name is length-checked, padded and upper-cased in
				// setTheTargetProgram.
				setTheTargetProgram(str.substring(8));
				someValueChanged = true;
				gotArg = true;


			} else if ((str.length() >= 11 && str.substring(0,11).equalsIgnoreCase("RECURSEALL=")) ||
					(str.length() >= 23 && str.substring(0,23).equalsIgnoreCase("SHOWALLINDIRECTORYTREE=")) ||
					(str.length() >= 28 && str.substring(0,28).equalsIgnoreCase("SHOWALLINDIRECTORYSTRUCTURE="))) {
					
				
				/**
				 *  this will get 3 types of commands:
				 *     RECURSEALL=
				 *     SHOWALLINDIRECTORYTREE=
				 *     SHOWALLINDIRECTORYSTRUCTURE=
				 */
				printStatementOnPass(2,str);

				// The keyword is identified a second time to set currentCommand and to reject an
				// empty value.
				if (str.length() >= 11 && str.substring(0,11).equalsIgnoreCase("RECURSEALL=")) {
					currentCommand = "RECURSEALL";
					if (str.length() == 11) {
						throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - RECURSEALL= command encountered, but no value specified.");
					}

				 } else if (str.length() >= 23 && str.substring(0,23).equalsIgnoreCase("SHOWALLINDIRECTORYTREE=")) {
					currentCommand = "SHOWALLINDIRECTORYTREE";
					if (str.length() == 23) {
						throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - SHOWALLINDIRECTORYTREE= command encountered, but no value specified.");
					}

				} else if (str.length() >= 28 && str.substring(0,28).equalsIgnoreCase("SHOWALLINDIRECTORYSTRUCTURE=")) {
					currentCommand = "SHOWALLINDIRECTORYSTRUCTURE";
					if (str.length() == 28) {
						throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - SHOWALLINDIRECTORYSTRUCTURE= command encountered, but no value specified.");
					}

				} else {
					throw new Exception("*** ERROR *** - Internal program logic problem.  We are in a place where the control card being processed should be a RECURSEALL, SHOWALLINDIRECTORYTREE, or SHOWALLINDIRECTORYSTRUCTURE, but other control card found.  Terminating !!");
				}

				
				// This check runs after currentCommand is set, so its error names the actual
				// keyword.
				mustBeBeforeInputStatement(currentCommand, str);

				// The empty case was rejected above, so the value is present here; it is trimmed
				// before use.
				if (str.length() > 11 && str.substring(0,11).equalsIgnoreCase("RECURSEALL=")) {
					recurseAllDirectoryName = str.substring(11).trim();
					
				} else  if (str.length() > 23 && str.substring(0,23).equalsIgnoreCase("SHOWALLINDIRECTORYTREE=")) { 
					recurseAllDirectoryName = str.substring(23).trim();
					
				} else if (str.length() > 28 && str.substring(0,28).equalsIgnoreCase("SHOWALLINDIRECTORYSTRUCTURE=")) { 
					recurseAllDirectoryName = str.substring(28).trim();
					
				} else { 
					throw new Exception("*** ERROR *** - Internal program logic problem.  We are in a place where the control card being processed should be a RECURSEALL, SHOWALLINDIRECTORYTREE, or SHOWALLINDIRECTORYSTRUCTURE, but other control card found.  Terminating !!");
				}
				
				
				// The scan reads each matching file and shows it on the second walk. On the first
				// walk it still reads and counts every matching file, so a file the API cannot
				// parse stops the run early.
				recurseAllWSBindFilesGivenDirectory();   // now makes sure recurseDirectory is true

				printLineOnPass(2," ");
				// These counters describe this scan alone, because the scan resets them.
				printOnPass(2,"Number of WSBind files encountered during " + currentCommand + " command: " + numberWSBindFilesEncountered);
				printOnPass(2,"Number of WSBind files listed during " + currentCommand + " command: " + numberWSBindFilesDisplayed);
				printOnPass(2,"Number of directories scanned during " + currentCommand + " command: " + directoriesScanned);
				printLineOnPass(2," ");
				
				
				actionRequested = true;
				gotArg = true;

			} else if ((str.length() >= 8 && str.substring(0,8).equalsIgnoreCase("SHOWALL=")) ||
					(str.length() >= 19 && str.substring(0,19).equalsIgnoreCase("SHOWALLINDIRECTORY="))) {

				printStatementOnPass(2,str);

				if (str.length() >= 8 && str.substring(0,8).equalsIgnoreCase("SHOWALL=")) {
					currentCommand = "SHOWALL";

					if (str.length() == 8) {
						throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - SHOWALL= command encountered, but no value specified.");
					}

				} else if (str.length() >= 19 && str.substring(0,19).equalsIgnoreCase("SHOWALLINDIRECTORY=")) {
					currentCommand = "SHOWALLINDIRECTORY";

					if (str.length() == 19) {
						throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - SHOWALLINDIRECTORY= command encountered, but no value specified.");
					}

				} else {
					throw new Exception("*** ERROR *** - Internal program logic problem.  We are in a place where the control card being processed should be a SHOWALL or SHOWALLINDIRECTORY, but other control card found.  Terminating !!");
				}


				// As for the recursive scans, this check follows the keyword test so the error
				// names the right keyword.
				mustBeBeforeInputStatement(currentCommand, str);

				if (str.length() > 8 && str.substring(0,8).equalsIgnoreCase("SHOWALL=")) {
					showAllDirectoryName = str.substring(8).trim();

				} else if (str.length() > 19 && str.substring(0,19).equalsIgnoreCase("SHOWALLINDIRECTORY=")) { 
					showAllDirectoryName = str.substring(19).trim();

				} else { 
					throw new Exception("*** ERROR *** - Internal program logic problem.  We are in a place where the control card being processed should be a SHOWALL or SHOWALLINDIRECTORY, but other control card found.  Terminating !!");
				}

				// Works like the recursive scan but with recurseDirectory false, so only the named
				// directory is listed. The directory count is not printed for this form.
				showAllWSBindFilesInDirectory();
				printLineOnPass(2," ");
				printOnPass(2,"Number of WSBind files encountered during " + currentCommand + " command: " + numberWSBindFilesEncountered);
				printOnPass(2,"Number of WSBind files listed during " + currentCommand + " command: " + numberWSBindFilesDisplayed);
				printLineOnPass(2," ");
				
				
				actionRequested = true;
				gotArg = true;

			} else if (str.length() >= 7 && str.substring(0,7).equalsIgnoreCase("SUFFIX=")) {

				currentCommand = "SUFFIX";
				printStatementOnPass(2,str);

				if (str.length() == 7) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - SUFFIX= command encountered, but no value specified.");
				}

				String tmpSuffix = bindFileSuffix;
				// The dot is added here, so SUFFIX=xml gives ".xml". SUFFIX may appear anywhere
				// and affects every name completed after it, output names included.
				bindFileSuffix = "." + str.substring(7);
				printOnPass(2,"Default WSBind file SUFFIX changed from \"" + tmpSuffix + "\" to \"" + bindFileSuffix + "\"");
				gotArg = true;


			} else if (str.length() >= 12 && str.substring(0,12).equalsIgnoreCase("TRANSACTION=")) {

				currentCommand = "TRANSACTION";

				printStatementOnPass(2,str);
				mustBeAfterInputStatement("TRANSACTION", str);
				mustBeProviderWSBindFIle("TRANSACTION");

				if (str.length() == 12) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - TRANSACTION= command encountered, but no value specified.");
				}

				// The value is padded or cut to four characters in setTheTransactionId.
				setTheTransactionId(str.substring(12));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 4 && str.substring(0,4).equalsIgnoreCase("URI=")) {

				currentCommand = "URI";
				printStatementOnPass(2,str);
				mustBeAfterInputStatement("URI", str);
				mustBeProviderWSBindFIle("URI");

				if (str.length() == 4) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - URI= command encountered, but no value specified.");
				}

				// URI is an edit for provider files only; requester files use ENDPOINT instead.
				setTheURI(str.substring(4));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 7 && str.substring(0,7).equalsIgnoreCase("USERID=")) {

				currentCommand = "USERID";
				printStatementOnPass(2,str);

				mustBeAfterInputStatement("USERID", str);
				mustBeProviderWSBindFIle("USERID");

				if (str.length() == 7) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - USERID= command encountered, but no value specified.");
				}

				// The value is padded or cut to eight characters in setTheUserId.
				setTheUserId(str.substring(7));
				someValueChanged = true;
				gotArg = true;

			} else if (str.length() >= 27 && str.substring(0,27).equalsIgnoreCase("VENDORCONVERTERPROGRAMNAME=")) {

				currentCommand = "VENDORCONVERTERPROGRAMNAME";
				printStatementOnPass(2,str);
				// No mode check is made, so this statement is accepted for either kind of file. An
				// error raised by the API setter is reported as a statement error.
				mustBeAfterInputStatement("VENDORCONVERTERPROGRAMNAME", str);

				if (str.length() == 27) {
					throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - VENDORCONVERTERPROGRAMNAME= command encountered, but no value specified.");
				}

				setTheVendorConverterProgramName(str.substring(27));
				someValueChanged = true;
				gotArg = true;
			}
			/*
			 *  END ROUTING/DISPATCH OF COMMANDS
			 ******************************************************************************/
			if (!gotArg) {
				// The statement is echoed at level 0 so that the offending text appears next to
				// the error.
				printStatement(str);
				throw new Exception("*** ERROR *** - statement " + stmtNumber + " is an unknown or invalid statement. See documentation for a list of valid statements. Terminating! ");
			}


		} // end statement loop
		printMsg(3, "Exiting processStatements()");
	}
		
	/**
	 * forUseWithThisMappingLevelOrHigher - fails if the WSBind file is below the given mapping level
	 **
	 */
	private void forUseWithThisMappingLevelOrHigher(IWSBindFile iwsbf, String strInMappingLevel, String statementType )throws Exception {

		// The level arrives as an enum-style name whichever API level is loaded, so the
		// comparisons below work on both.
		String strCurrentMappingLevel = myGetMappingLevel(iwsbf);
		// XML-only and vendor files have no numbered level and are refused outright.
		if (strCurrentMappingLevel.equals("MAPPING_XML_ONLY")) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - a \"" + statementType + "\" statement is not allowed with a WSBind file has a mapping level of \"XML ONLY\"");
		}
		if (strCurrentMappingLevel.equals("MAPPING_VENDOR")) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - a \"" + statementType + "\" statement is not allowed with a WSBind file has a mapping level of \"VENDOR MAPPING\"");
		}

		
		// Both levels become ranks 1 to 7 in ascending order so they can be compared as numbers. A
		// level not listed stays 0.
		int intInMappingLevel = 0;
		if (strInMappingLevel.equals("1.0")){
			intInMappingLevel = 1;
		}
		if (strInMappingLevel.equals("1.1")){
			intInMappingLevel = 2;
		}
		if (strInMappingLevel.equals("1.2")){
			intInMappingLevel = 3;
		}
		if (strInMappingLevel.equals("2.0")){
			intInMappingLevel = 4;
		}
		if (strInMappingLevel.equals("2.1")){
			intInMappingLevel = 5;
		}
		if (strInMappingLevel.equals("2.2")){
			intInMappingLevel = 6;
		}
		if (strInMappingLevel.equals("3.0")){
			intInMappingLevel = 7;
		}

		int intCurrentMappingLevel = 0;
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_1_0")) {
			intCurrentMappingLevel = 1;
		}
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_1_1")) {
			intCurrentMappingLevel = 2;
		}
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_1_2")) {
			intCurrentMappingLevel = 3;
		}
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_2_0")) {
			intCurrentMappingLevel = 4;
		}
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_2_1")) {
			intCurrentMappingLevel = 5;
		}
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_2_2")) {
			intCurrentMappingLevel = 6;
		}
		if (strCurrentMappingLevel.equals("MAPPING_LEVEL_3_0")) {
			intCurrentMappingLevel = 7;
		}
		
		// For example, required "3.0" ranks 7 and a file at MAPPING_LEVEL_2_1 ranks 5; 5 < 7, so
		// the statement is refused. An unrecognised current level ranks 0 and is refused whenever
		// a listed level is required.
		if (intCurrentMappingLevel < intInMappingLevel) {
			String msgCurrentMappingLevel = "?.?";
			
			if (intCurrentMappingLevel == 1) { msgCurrentMappingLevel = "1.0"; }
			if (intCurrentMappingLevel == 2) { msgCurrentMappingLevel = "1.1"; }
			if (intCurrentMappingLevel == 3) { msgCurrentMappingLevel = "1.2"; }
			if (intCurrentMappingLevel == 4) { msgCurrentMappingLevel = "2.0"; }
			if (intCurrentMappingLevel == 5) { msgCurrentMappingLevel = "2.1"; }
			if (intCurrentMappingLevel == 6) { msgCurrentMappingLevel = "2.2"; }
			if (intCurrentMappingLevel == 7) { msgCurrentMappingLevel = "3.0"; }
			if (intCurrentMappingLevel == 8) { msgCurrentMappingLevel = "3.1"; }
			if (intCurrentMappingLevel == 9) { msgCurrentMappingLevel = "3.2"; }
			
		
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - a \"" + statementType + "\" statement is only allowed with a WSBind file that is at mapping level \"" + strInMappingLevel + "\" or higher.  The \"" + theWSBindFileName + "\" WSBind file has a mapping level of \"" + strCurrentMappingLevel + "\".");
		}
			
	}
	 
	
	
	
	/**
	 * private void mustBeBeforeInputStatement() {
	 **
	 */
	private void mustBeBeforeInputStatement(String str, String completeStatement ) throws Exception {

		// The statement is echoed here because on the first walk printStatementOnPass shows
		// nothing, and the error needs its context.
		if (inputStatementAlreadyRead) {
			printMsg(0, " -> statement " + stmtNumber + " => " + completeStatement);
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - " + str + " statements must be before any INPUT statement. Terminating !!");
		}
	}
	
	/**
	 * private void mustBeAfterInputStatement() {
	 **
	 */
	private void mustBeAfterInputStatement(String str, String completeStatement ) throws Exception {

		// Guards every statement that reads or edits iwsbf, so that none of them acts on a file
		// left over from DISPLAY or a scan.
		if (inputStatementAlreadyRead == false) {
			printMsg(0, " -> statement " + stmtNumber + " => " + completeStatement);
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - " + str + " statements must be after an INPUT statement. Terminating !!");
		}
	}
	 
	
	/**
	 * private void mustBeRequesterWSBindFIle() {
	 **
	 * @throws Exception 
	 */
	private void mustBeRequesterWSBindFIle(String str) throws Exception {
		// Callers run the INPUT check first, so iwsbf holds the input file here. Any mode other
		// than requester is refused.
		if (!myGetMode(iwsbf).equals("MODE_REQUESTER")) {

			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " requested an " + str + " change to a REQUESTER WSBind file, but the WSBind file read was for a PROVIDER. Terminating program !");
		}
	}

	/**
	 * private void mustBeProviderWSBindFIle() {
	 **
	 * @throws Exception 
	 */
	private void mustBeProviderWSBindFIle(String str) throws Exception {

		// Any mode other than provider is refused, including a mode name not otherwise recognised.
		if (!myGetMode(iwsbf).equals("MODE_PROVIDER")) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " requested an " + str + " change to a PROVIDER WSBind file, but the WSBind file read was for a REQUESTER. Terminating program !");
		}
	}

	/**
	 * private void showAllWSBindFilesInDirectory() {
	 **
	 */
	private void showAllWSBindFilesInDirectory() throws Exception {

		// The counters are reset so the summary printed after the statement describes this scan
		// alone.
		File startDirectory = new File(showAllDirectoryName);
		numberWSBindFilesDisplayed = 0;
		numberWSBindFilesEncountered = 0;

		// if the directory cannot be read, throw an error
		if (startDirectory.exists() == false) {
			// The three checks give specific messages for a missing, non-directory or unreadable
			// start. Within the scan, an unreadable subdirectory is skipped with a warning
			// instead.
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - The directory specified on the " + currentCommand + " command named " + showAllDirectoryName + " does not exist.  Terminating!");
		}
		if (startDirectory.isDirectory() == false) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - The name specified after the " + currentCommand + " command - \"" + showAllDirectoryName + "\" is not a directory.  Terminating!");
		}
		if (startDirectory.canRead() == false) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - The directory after the " + currentCommand + " command - \"" + showAllDirectoryName + "\" is not readable.  Terminating!");
		}


		// processDirectory reads this field, so it must be set before the call.
		recurseDirectory = false;
		processDirectory(startDirectory);                 // if we get back here w/out an exception, we're ok

	} // end showAllWSBindFilesInDirectory()


	/**
	 * private void recurseAllWSBindFilesGivenDirectory() {
	 **
	 */
	private void recurseAllWSBindFilesGivenDirectory() throws Exception {

		File startDirectory = new File(recurseAllDirectoryName);
		numberWSBindFilesDisplayed = 0;
		numberWSBindFilesEncountered = 0;
		// Only the recursive scans reset and report the directory count.
		directoriesScanned = 0;

		// if the directory cannot be read, throw an error
		if (startDirectory.exists() == false) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - The directory specified on the " + currentCommand + " command named " + recurseAllDirectoryName + " does not exist.  Terminating!");
		}
		if (startDirectory.isDirectory() == false) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - The name specified after the " + currentCommand + " command - \"" + recurseAllDirectoryName + "\" is not a directory.  Terminating!");
		}
		if (startDirectory.canRead() == false) {
			throw new Exception("*** ERROR *** - Statement "+ stmtNumber + " - The directory after the " + currentCommand + " command - \"" + recurseAllDirectoryName + "\" is not readable.  Terminating!");
		}


		recurseDirectory = true;
		processDirectory(startDirectory);                 // if we get back here w/out an exception, we're ok

	} // end recurseAllWSBindFilesGivenDirectory()




	/**
	 * private void processDirectory(File theDirectory) {
	 **
	 */
	private void processDirectory(File theDirectory) throws Exception {

		printMsg(4, "=====> Working in directory: " + theDirectory.getPath());
		// The count is advanced before the skip checks below, so skipped directories are included
		// in the total.
		directoriesScanned++;

		/***
		 * NOTE: some operating systems recognize symbolic links.  If the file
		 * in question is a symbolic link, we would invoke processDirectory()
		 * with a value that is different from the canonical name of the 
		 * directory, and could loop forever.  The work-around is to see 
		 * if the directory itself is a symbolic link.
		 * if so, we aren't going to process this directory name !
		 */
		
		if (theDirectory.getPath().indexOf(":") < 0) {          // running on non-Windows system
			// A path with no ':' is treated as a non-Windows path. Any directory whose path starts
			// with /proc is skipped.
			if (theDirectory.getPath().startsWith("/proc")) {
				printMsg(0, "------------> found /proc, not processing this directory");
				return;
			}
			// A directory that is itself a symbolic link is skipped so that link cycles cannot
			// recurse forever. Links further up its path do not count.
			if (Files.isSymbolicLink(theDirectory.toPath())) {
				printMsg(0, "----> Found a Symbolic link, not processing this directory");
				return;
			}
			
		} else {  // we found a ':'
			
			// On a path containing ':', two system folders are skipped by name, without a message.
			if (theDirectory.getPath().endsWith("System Volume Information")) { 
				return; 
			}
			if (theDirectory.getPath().endsWith("RECYCLER")) { 
				return; 
			}
		}
		
		if (theDirectory.isDirectory() == false) {
			throw new Exception("*** ERROR *** - Internal logic error processing a directory - \"" + theDirectory.getPath() + "\" is not a directory.  Terminating!");
		}
		// An unreadable subdirectory produces a warning, and the scan carries on with its
		// siblings.
		if (theDirectory.canRead() == false) {
			printMsg(0,"*** WARNING *** - The directory - \"" + theDirectory.getPath() + "\" is not readable.  Skipping!");
			return;
		}

		
		// The platform does not promise any order for the listing, so files appear in the order it
		// returns them.
		File[] directoryContents = theDirectory.listFiles();
		
		// Files are handled in this first loop and subdirectories in the second. A directory's own
		// WSBind files are therefore shown before any file in its subdirectories.
		for (int i=0; i<directoryContents.length; i++) {
			
		
			// The suffix test is case-sensitive and runs on the whole path. Other files are
			// ignored without being counted.
			if (directoryContents[i].isFile() &&
					directoryContents[i].getPath().endsWith(bindFileSuffix)) {

				if (directoryContents[i].exists() == false) {
					printMsg(0,"*** WARNING *** - The WSBind file - \"" + directoryContents[i].getPath() + "\" does not exist.  Skipping!");
				} else if (directoryContents[i].canRead() == false) {
					printMsg(0,"*** WARNING *** - The WSBind file - \"" + directoryContents[i].getPath() + "\" is not readable.  Skipping!");

				} else if (theWSBindFileShouldBeDisplayed(directoryContents[i])) {

					// read and display the file that matched the filter
					printLineOnPass(2, " ");      // space out for next WSBind file to be displayed
					// The absolute path already ends with the suffix, so completing the name adds
					// no second suffix.
					setTheWSBindFileName(directoryContents[i].getAbsolutePath());
					readWSBindFile();
					displayBindFileSummary();
				}
			}
		}
		
		for (int i=0; i<directoryContents.length; i++) {
			// Recursion depth follows directory depth. Directories that are symbolic links are
			// skipped above, so link cycles cannot recurse forever on non-Windows systems.
			if (directoryContents[i].isDirectory() && recurseDirectory) {
				processDirectory(directoryContents[i]);
			}
		}
		
	} // end processDirectory()


	/**
	 * private void theWSBindFileShouldBeDisplayed(File theFile) {
	 **
	 */
	private boolean theWSBindFileShouldBeDisplayed(File theFile) throws Exception {

		// Counts every readable file with the suffix that reaches the filter, whether or not it
		// matches.
		numberWSBindFilesEncountered++;


		String tmpName = theFile.getName();
		// The name is cut at the first occurrence of the suffix, so "orders.wsbind" gives
		// "orders". The pattern must match that base name in full: the filter cust* matches
		// "customer" but not "mycust".
		tmpName = tmpName.substring(0, tmpName.indexOf(bindFileSuffix));

		try {

			// matches compiles the pattern on every call. An invalid pattern is reported with the
			// statement number, though both filter statements already test their patterns.
			return tmpName.matches(fileFilterRegularExpression);

		} catch (PatternSyntaxException pse) {
			throw new Exception("*** ERROR *** - statement " + stmtNumber + " - Specified file filter is invalid: " + pse.getMessage());
		}
	} // end theWSBindFileShouldBeDisplayed(File theFile)


	/**
	 * private static String fileFilterToRegEx(String fileNameFilter) {
	 * turns a '*' and '?' wildcard filter into a regular expression
	 **
	 */
	private static String fileFilterToRegEx(String fileNameFilter) {       

	 if (fileNameFilter == null) return null;

	 StringBuffer buffer = new StringBuffer();
	 char[] chars = fileNameFilter.toCharArray();

	 for (int i=0; i<chars.length; i++) {

		 // '*' becomes .* (any run of characters, including none) and '?' becomes . (exactly one
		 // character). The listed regular-expression metacharacters are escaped with a backslash
		 // so they match literally, and every other character is copied unchanged. For example,
		 // "a+b?.x*" becomes "a\+b.\.x.*".
		 if (chars[i] == '*') {
			 buffer.append(".*");
		 } else if (chars[i] == '?') {
			 buffer.append(".");
		 } else if ("+()^$.{}[]|\\".indexOf(chars[i]) != -1) {
			 buffer.append('\\').append(chars[i]);
		 } else {
			 buffer.append(chars[i]);
		 }
	 }
         return buffer.toString();

 } // end fileFilterToRegEx(String fileNameFilter)


	/**
	 * private void readWSBindFile() {
	 **
	 */
	private void readWSBindFile() throws Exception {
		printMsg(3, "---> Entering verifyInputFile()");

		// The name was completed by setTheWSBindFileName, so this opens the file chosen by INPUT,
		// DISPLAY or the scan.
		bindFile = new File(getTheWSBindFileName());    // you always get a File back (i.e you'll never get null)
		// Each of the three checks prints a level-0 reason and then throws, so the run stops at
		// the first problem found.
		if (!bindFile.exists()) {
			printMsg(0, "===> Statement " + stmtNumber + " - The input file name specified was " + getTheWSBindFileName() +", but the file doesn't exist.");
			printMsg(3, "---> Exiting verifyInputFile() - returning false");

			throw new Exception("*** ERROR *** - Problem working with file " + getTheWSBindFileName() + ". Terminating !!");

		}
		printMsg(4, "File exists: " + getTheWSBindFileName());

		if (!bindFile.isFile()) {
			printMsg(0, "===> Statement " + stmtNumber + " - The input file name specified was " + getTheWSBindFileName() +", but it is not a file.");
			printMsg(3, "---> Exiting verifyInputFile() - returning false");

			throw new Exception("*** ERROR *** - Problem working with file " + getTheWSBindFileName() + ". Terminating !!");

		}
		printMsg(4, "This is a File: " + getTheWSBindFileName());

		if (!bindFile.canRead()) {
			printMsg(0, "===> Statement " + stmtNumber + " - The input file name specified was " + getTheWSBindFileName() +", but it is not readable (probably permissions).");
			printMsg(3, "---> Exiting verifyInputFile() - returning false");

			throw new Exception("*** ERROR *** - Problem working with file " + getTheWSBindFileName() + ". Terminating !!");

		}
		printMsg(4, "File is readable: " + getTheWSBindFileName());

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(bindFile);
		} catch (FileNotFoundException e) {
			// if you get here, someone deleted the file after we verified it existed
			printMsg(0, "Unexpected FileNotFoundException from FileInputStream constructor: " + e.getMessage());
			printMsg(3, "---> Exiting verifyInputFile() - returning false");

			throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - Problem working with file " + getTheWSBindFileName() + ". Terminating !!");

		}
		try {
			// The parsed file replaces iwsbf, which every later display, edit and OUTPUT uses.
			iwsbf = Factory.createCICSWebServicesAssistant().readWSBindFile(fis);
		} catch (IOException e2) {

			// the CICS classes need code page 037, which some SDK installs lack
			if ("Cp037".equalsIgnoreCase(e2.getMessage())){
				throw new Exception("***==> The CICS classes require support for code page 037 (Cp037) which appears not to be installed with the Java SDK you are using.  Support for this code page is normally in lib/charsets.jar.  You may need to do an update/change/reinstall of your SDK and specify that you want additional language support.\n");
			}

			printMsg(0, "Unexpected IOException from readWSBindFile() method: " + e2.getMessage());
			// The stack trace goes to standard error, apart from the other messages, which go to
			// standard output.
			e2.printStackTrace();

			printMsg(3, "---> Exiting verifyInputFile() - returning false");
			throw new Exception("*** ERROR *** - Problem working with file " + getTheWSBindFileName() + ". Terminating !!");

		} finally {
			// The stream is closed whether the read succeeded or failed.
			fis.close();
		}
		printMsg(3, "---> Exiting verifyInputFile() - returning true");
	} 

	/**
	 * promptForInput - sysout info and get input
	 * @param String key       The key to display on the prompt line
	 * @param String theDefault The default value to use
	 *
	 */
	private String promptForInput(String key, String theDefault) throws Exception {

		printMsg(3, "Entering promptForInput()");

		printMsg(0,"===> Enter a value for '" + key + "' [" + theDefault + "]: ");

		// read from stdin,
		String retValue = readFromStdIn();  // CAUTION, returned value may be null string, this is valid.

		printMsg(3, "Exiting from promptForInput() - returning a value of:" + retValue);
		return retValue;

	} // end promptForInput(String key, String theDefault)


	/**
	 * readFromStdIn
	 * reads one statement, joining lines continued with a '*'
	 *
	 **/
	private String readFromStdIn() throws Exception {
		printMsg(3, "Entering readFromStdIn()");

		// The reader pair is created on the first call and reused, so reading resumes after the
		// last line consumed.
		if (isr == null) {
			isr = new InputStreamReader(System.in);
		}

		if (br == null) {
			br = new BufferedReader(isr);
		}

		String  retValue = null;
		String  str = null;
		boolean moreData = true;

		// Each pass of the loop reads one physical line. The loop ends when a line completes the
		// statement or when input runs out.
		while (moreData) {
			cardNumber++;

			str = "";
			try {
				str = br.readLine();
			} catch (IOException ioe) {
				printMsg(3, "Exiting from promptForInput() - returning to system");
				throw new Exception("IO error trying to read value from prompt line!  Terminating program. ");
			}


			// At end of input the text gathered so far is returned as it stands. This is null if
			// no line was read, which the collector treats as the end of the statements.
			if (str == null) {
				printMsg(2, "Returned value on input number " + cardNumber + " was null");
				moreData = false;

				continue;
			}
			printMsg(2, "Returned value on input number " + cardNumber + " was: >" + str + "<");
			
			// A blank line ends the statement. After continued lines it adds nothing, so
			// "INPUT=abc*" followed by a blank line gives "INPUT=abc".
			if (str.equals("")) {
			    if (retValue == null) {
			       retValue = str; 
			    } else {
			       retValue = retValue + str;
			    }
				moreData = false;
				continue;
			}

			// A line starting with # also ends the statement and is appended to whatever was
			// gathered.
			if (str.substring(0, 1).equals("#")) {
			    if (retValue == null) {
			       retValue = str; 
			    } else {
			       retValue = retValue + str;
			    }
				moreData = false;
				continue;		
			}

			// a filter may contain '*' wildcards, which must not be taken
			// as a continuation mark
			if (str.length() > 15 && str.substring(0, 15).equalsIgnoreCase("FILENAMEFILTER=")) {
			    // A filter line is returned on its own. It may not follow a continued line; that
			    // case throws.
			    if (retValue == null) {
			    	retValue = str;
			    	moreData = false;
			    	continue;
			    } else {
			    	throw new Exception("Statement " + (cardNumber - 1) + " was continued, but statement " + cardNumber + " was a FILENAMEFILTER command.  This is not allowed.");
			    }
			}

			// a regular expression may contain '*', which must not be taken
			// as a continuation mark
			if (str.length() > 19 && str.substring(0, 19).equalsIgnoreCase("FILENAMEEXPRESSION=")) {
			    if (retValue == null) {
			    	retValue = str;
			    	moreData = false;
			    	continue;
			    } else {
			    	throw new Exception("Statement " + (cardNumber - 1) + " was continued, but statement " + cardNumber + " was a FILENAMEEXPRESSION command.  This is not allowed.");
			    }
			}

			// are all the data back yet ?
			if (str.indexOf("*") == -1) {
			    // A line without '*' completes the statement, joined to any continued lines before
			    // it.
			    if (retValue == null) {
			       retValue = str; 
			    } else {
			       retValue = retValue + str;
			    }
				moreData = false;

			} else {
			   // if the * is the last character, handle accordingly
				int i = str.indexOf("*");
				
				// did the found '*' move us off the end of the string ?
				if (i == str.length() - 1) {
					if (retValue == null) {
						retValue = str.substring(0, i);
					} else {
						retValue = retValue + str.substring(0, i);
					}
				}
				else {    // we have more string to deal with...
				   
					// was there a space after the '*'
					if (str.substring(i+1, i+2).equals(" ")) {
						if (retValue == null) {
							retValue = str.substring(0, i);
						} else {
							retValue = retValue + str.substring(0, i);
						}
					} else {
						// A '*' followed by any other character is ordinary text: the whole line,
						// '*' included, completes the statement.
						if (retValue == null) {
							retValue = str;      // keeping the '*'
						} else {
							retValue = retValue + str;
						}
						moreData = false;
					}
				}
			}
		}


		

		printMsg(3, "Exiting from readFromStdIn() - returning a value of:" + retValue);
		return retValue;

	} // end readFromStdIn()


		/**
	 * displayBindFileSummary
	 **
	 */
	private void displayBindFileSummary() {
		// Counted on both walks, so the scan totals do not depend on whether anything is printed.
		// The details themselves are printed only on the second walk.
		numberWSBindFilesDisplayed++;
		if (pass2 == false) {
			return;
		}
		
		printMsg(3, "Entering displayBindFileSummary");
		printLine("  Details for " + theWSBindFileName);

		// A 12-character timestamp is split into 8, 2 and 2 characters, so "123456789012" prints
		// as "12345678 90:12". Any other length is shown raw.
		String timeStamp = iwsbf.getTimeStamp();

		if (timeStamp.length() != 12) {
			printLine("   - Expecting 12-byte timestamp, received: " + timeStamp);
		} else {
			printLine("   - Creation Timestamp: " + timeStamp.substring(0, 8) + " " + timeStamp.substring(8, 10) + ":" + timeStamp.substring(10));

		}

		// Only CICS conversions report mapping and runtime levels; the two vendor kinds show
		// converter details instead.
		String productNumber = myGetWSBindProductNumber(iwsbf);
		if (productNumber.equals("PRODUCT_CICS")) {

			printLine("   - XML Conversion: Interpretive XML Conversion");
			// Mapping names come from myGetMappingLevel, so the same comparisons work at either
			// API level.
			String mappingLevel = myGetMappingLevel(iwsbf);
			printNoNewLine("     - Mapping Level: ");
			if (mappingLevel.equals("MAPPING_LEVEL_1_0")) {
				printLine("1.0");
			} else if (mappingLevel.equals("MAPPING_LEVEL_1_1")) {
				printLine("1.1");
			} else if (mappingLevel.equals("MAPPING_LEVEL_1_2")) {
				printLine("1.2");
			} else if (mappingLevel.equals("MAPPING_LEVEL_2_0")) {
				printLine("2.0");
			} else if (mappingLevel.equals("MAPPING_LEVEL_2_1")) {
				printLine("2.1");
			} else if (mappingLevel.equals("MAPPING_LEVEL_2_2")) {
				printLine("2.2");
			} else if (mappingLevel.equals("MAPPING_LEVEL_3_0")) {
				printLine("3.0");
			} else if (mappingLevel.equals("MAPPING_XML_ONLY")) {
				printLine("XML Only");
			} else if (mappingLevel.equals("MAPPING_VENDOR")) {
				printLine("Vendor");
			} else {
				printLine("unknown mapping level");
			}

			printNoNewLine("     - Minimum Runtime Level: ");
			String minimumRuntime = myGetMinimumRuntimeLevel(iwsbf);
			if (minimumRuntime.equals("RUNTIME_LEVEL_1_0") )  {
				printLine("1.0");
			} else if (minimumRuntime.equals("RUNTIME_LEVEL_1_1")) {
				printLine("1.1");
			} else if (minimumRuntime.equals("RUNTIME_LEVEL_1_2")) {
				printLine("1.2");
			} else if (minimumRuntime.equals("RUNTIME_LEVEL_2_0")) {
				printLine("2.0");
			} else if (minimumRuntime.equals("RUNTIME_LEVEL_2_1")) {
				printLine("2.1");
			} else if (minimumRuntime.equals("RUNTIME_LEVEL_2_2")) {
				printLine("2.2");
			} else if (minimumRuntime.equals("RUNTIME_LEVEL_3_0")) {
				printLine("3.0");
			} else {
				printLine("unknown, integer value was: " + minimumRuntime);
			}
		} else if (productNumber.equals("PRODUCT_VENDOR_V1")) {

			printLine("   - XML Conversion: Compiled XML Conversion (V1)");      
			printLine("     - Converter Interface size: "    + iwsbf.getVendorConverterInterfaceSize());
			printLine("     - Converter program name: "    + iwsbf.getVendorConverterProgramName());

		} else if (productNumber.equals("PRODUCT_VENDOR_V2")) {

			printLine("   - XML Conversion: Compiled XML Conversion (V2)");      
			printLine("     - Converter Interface size: "    + iwsbf.getVendorConverterInterfaceSize());
			printLine("     - Converter program name: "    + iwsbf.getVendorConverterProgramName());

		} else {

			printLine("   - Product: indicator not known, was a value of " + productNumber);
		}

		// Any mode other than provider is shown as a requester.
		String theMode = myGetMode(iwsbf);
		if (theMode.equals("MODE_PROVIDER")) {

			printNoNewLine("   - Provider");
			// The && keeps isSyncOnReturn from being called when the loaded API lacks it.
			if (allowsIsSyncOnReturn && iwsbf.isSyncOnReturn()) {
				printNoNewLine(" (sync on return)");
			}
			printLine(" ");
			
			printLine("     - Target program name: "    + iwsbf.getTargetProgramName());
					
			String pgmInterface = myGetTargetProgramInterface(iwsbf);
			if (pgmInterface.equals("PGMINT_CHANNEL")) {
				printNoNewLine("     - Program interface: Channel");
				printLine(", container name: " + iwsbf.getContainerName());
			
			} else if (pgmInterface.equals("PGMINT_COMMAREA")) {
				printLine("     - Program interface: COMMAREA");

			} else if (pgmInterface.equals("PGMINT_REQUESTER")) {
				printLine("     - Program interface: Requester");
				
			} else {
				printLine("     - Unknown program interface, interface is " + pgmInterface);
			}

			printNoNewLine("     - Transaction ID: ");
			// A null transaction ID or user ID is shown as -none specified-.
			if (iwsbf.getTranId() == null) {
				printLine("-none specified-");
			} else {
				printLine(iwsbf.getTranId());
			}

			printNoNewLine("     - User ID: ");
			if (iwsbf.getUserId() == null) {
				printLine("-none specified-");
			} else {
				printLine(iwsbf.getUserId());
			}

			printLine("   - URI: " + iwsbf.getURI());

		} else {    // we know it's a requestor
			printLine("   - Requester");
			printLine("     - Endpoint URI: " + iwsbf.getEndpointURI());
		}
		
		// The WSDL names are printed only when they are set.
		if (iwsbf.getWSDLFileName() != null) {
			printLine("   - WSDL File Name: " + iwsbf.getWSDLFileName());
		}
		if (iwsbf.getWSDL20FileName() != null) {
			printLine("   - WSDL 2.0 File Name: " + iwsbf.getWSDL20FileName());
		}	
		
		String[] operationNames = iwsbf.getOperationNames();
		// An empty operation list prints a single note instead of operation lines.
		if (operationNames.length != 0) {
			for (int i = 0; i < operationNames.length; i++){
				printLine("   - Operation: " + operationNames[i]);
			}
		} else {
			printLine("   - No operation names in this file");
		}
		
		printLine("   - WSDL Binding: " + iwsbf.getWSDLBinding());

		// Each channel value is printed only when its getter exists and returns a non-empty
		// string. The flag is tested first, so the getter is not called here on older API levels.
		if (allowsGetRequestChannelName && iwsbf.getRequestChannelName() != null && iwsbf.getRequestChannelName().equals("") == false) {
			printLine("   - Request Channel Name: " + iwsbf.getRequestChannelName());
		}
		
		if (allowsGetRequestChannelFileName && iwsbf.getRequestChannelFileName() != null && iwsbf.getRequestChannelFileName().equals("") == false) {
			printLine("   - Request Channel File Name: " + iwsbf.getRequestChannelFileName());
		}
		
		if (allowsGetResponseChannelName && iwsbf.getResponseChannelName() != null && iwsbf.getResponseChannelName().equals("") == false) {
			printLine("   - Response Channel Name: " + iwsbf.getResponseChannelName());
		}
		
		if (allowsGetResponseChannelFileName && iwsbf.getResponseChannelFileName() != null && iwsbf.getResponseChannelFileName().equals("") == false) {
			printLine("   - Response Channel File Name: " + iwsbf.getResponseChannelFileName());
		}
		
		printMsg(3, "Exiting displayBindFileSummary");
		return;
	} // end displayBindFileSummary()



	/**
	 * writeTheWSBindFile
	 *
	 **
	 */
	private void writeTheWSBindFile() throws Exception {

		// The name was completed by setTheNewWSBindFileName with the suffix and default directory
		// in force at the OUTPUT statement.
		File newFile = new File(getTheNewWSBindFileName());

		// if the file exists, make sure we can indeed overlay it since that
		// may not be the original name (i.e. could be a new name)
		if (newFile.exists()) {
			// This test runs on both walks, so an existing read-only target stops the run during
			// the first walk before anything is written. A target that does not exist yet is
			// tested only when it is opened on the second walk.
			if (!newFile.canWrite()) {
				throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - The output file: " + getTheNewWSBindFileName() + " already exists, but we don't have authority to overwrite it.  Terminating! ");
			}
		}

		// Only the second walk writes.
		if (pass2 == true) {
		
   		if (newFile.exists()) {
   			printLine(" ===> WSBind File " + getTheNewWSBindFileName() + " already exists, but will be overwritten...  ");
   		}
   		
   		FileOutputStream fos = null;
   		try {
   			// Opening the stream truncates any existing file. When input and output name the same
   			// file, it is overwritten with the edited copy already held in memory.
   			fos = new FileOutputStream(newFile);
   		}
   		catch (FileNotFoundException e) {
   			throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - The output file: " + getTheNewWSBindFileName() + " could not be opened for writing: " + e.getMessage() + ".  Terminating! ");
   		}
   		
   		try {
   			// The in-memory object is saved and kept. A later OUTPUT therefore writes these edits
   			// again, together with any made since.
   			iwsbf.saveWSBindFile(fos);
   			fos.close();
   			printLine(" ===> WSBind File was written to " + getTheNewWSBindFileName() + "  ");
   		}
   		catch (IOException e) {
   			throw new Exception("Unexpected Exception: IOException from saveWSBindFile(): " + e.getMessage());
   		}  
		}
	} // end writeTheWSBindFile()


	/**
	 * adjustBindFileName
	 *
	 **
	 */
	private String adjustBindFileName(String theName) {
		// Completes a name in two steps. The suffix is appended if the trimmed name does not
		// already end with it, then the default directory is prefixed unless the name starts with
		// '/'. With DIRECTORY=/u/me/wsbind and INPUT=fund, the name becomes "fund.wsbind" and then
		// "/u/me/wsbind/fund.wsbind".
		String tmp = theName.trim();
		
		// if we didn't end with the expected suffix
		if (tmp.endsWith(bindFileSuffix) == false) {
			tmp = tmp + bindFileSuffix;       // append the current suffix
		}
		
		if  (tmp.startsWith("/") == false) {                               // not given a full path name
        // With no DIRECTORY statement the default is empty, so relative names stay relative to the
        // working directory.
        tmp = getDefaultDirectory() + tmp;     // add in the default directory, which might be empty
		}
		
		return tmp;
	}
	
	/**
	 * setDefaultDirectory
	 *
	 **
	 */
	private void setDefaultDirectory(String oldDir, String newDir) throws Exception {
		
		if (newDir == null){
        throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - DIRECTORY= command encountered, but no value was specified.");
    }

		// The separator is added when missing so adjustBindFileName can prefix names directly;
		// "/u/me/wsbind" becomes "/u/me/wsbind/".
		if (!newDir.endsWith(System.getProperty("file.separator"))) {
			newDir = newDir + System.getProperty("file.separator");
		}
		
		// if we were already using this default directory, don't do anything
		if (oldDir.equals(newDir)) {
			// The comparison happens after the separator is added, so "/a" and "/a/" count as the
			// same directory.
			printOnPass(2,"No action taken, the default directory was already set to \"" + newDir + "\"");
		} else {
			
         // make sure we can read the directory 
			File tmpFile = new File(newDir);
			// Before the new default is kept, the code checks only that the path exists and is
			// readable.
			if (tmpFile.exists() == false) {
				throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - DIRECTORY command encountered, but directory not found - " + newDir);
			}
			if (tmpFile.canRead() == false) {
				throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - DIRECTORY command encountered, but directory cannot be read (permissions?) - " + newDir);
			}
			defaultDirectory = newDir;
			printOnPass(2,"Default directory changed from \"" + oldDir + "\" to \"" + defaultDirectory + "\"");
		}
	}
	
	/**
	 * getDefaultDirectory
	 *
	 **
	 */
	private String getDefaultDirectory() {
		return defaultDirectory;
	}
	
	
	/**
	 * setTheWSBindFileName
	 *
	 **
	 */
	private void setTheWSBindFileName(String theName) throws Exception {
      
		if (theName == null){
        throw new Exception("*** ERROR *** - Statement " + stmtNumber + " - INPUT= or DISPLAY= command encountered, but no value was specified.");
    }
		
		// The name is stored completed, so readWSBindFile and the error messages use the full
		// name.
		theWSBindFileName = adjustBindFileName(theName);
		
		// report the name on input
		if (currentCommand.equalsIgnoreCase("INPUT")) {
			printOnPass(2,"Input WSBind file name set to " + theWSBindFileName);
		}

		// also some differences on display
		if (currentCommand.equalsIgnoreCase("DISPLAY")) {
			printOnPass(2,"DISPLAY WSBind file name set to " + theWSBindFileName);
		}

	}

	/**
	 * getTheWSBindFileName
	 *
	 **
	 */
	private String getTheWSBindFileName() {
		return theWSBindFileName;
	}

	

	/**
	 * setTheNewWSBindFileName
	 *
	 **
	 */
	private void setTheNewWSBindFileName(String theName)  {
		// The output name is completed against the suffix and default directory in force when
		// OUTPUT is reached.
		theNewWSBindFileName = adjustBindFileName(theName);
		
		// some processing on write
		printOnPass(2,"Output WSBind file name set to " + theNewWSBindFileName);
	}

	
	/**
	 * getTheNewWSBindFileName
	 *
	 **
	 */
	private String getTheNewWSBindFileName() {
		return theNewWSBindFileName;
	}



	/**
	 * setTheURI
	 *
	 **
	 */
	private void setTheURI(String theValue) {
		// The old and new values are echoed only on the second walk. The edit itself happens on
		// both walks, on the copy that each walk's INPUT read.
		printOnPass(2," => The old value for URI was \"" + iwsbf.getURI() + "\"");

		iwsbf.setURI(theValue);

		printOnPass(2," => The new value for URI is \"" + iwsbf.getURI() + "\"");
		printMsg(2, "The WSBind file has changed and needs to be saved");
	}
	
	
	/**
	 * setTheTargetProgram
	 *
	 **
	 */
	private void setTheTargetProgram(String theValue) throws Exception {

		// The length is tested before trimming, so leading spaces after the '=' count toward the
		// 8-character limit.
		if (theValue.length() > 8){
			throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The specified program name has more than 8 characters");
		}

		// The value is trimmed, padded to exactly 8 characters and upper-cased, so "prog1" becomes
		// "PROG1   ".
		theValue = (theValue.trim() + "        ").substring(0,8).toUpperCase();

		printOnPass(2,"=> The old value for Target Program Name was \"" + iwsbf.getTargetProgramName() + "\"");

		iwsbf.setTargetProgramName(theValue);

		printOnPass(2,"=>The new value for Target Program Name is \"" + iwsbf.getTargetProgramName() + "\"");
		printMsg(2, "The WSBind file has changed and needs to be saved");
	}


	/**
	 * setTheTransactionId
	 *
	 **
	 */
	private void setTheTransactionId(String theValue) {

		// The value is trimmed and then padded or cut to four characters without changing case:
		// "ab" becomes "ab  " and "abcde" becomes "abcd".
		theValue = (theValue.trim() + "    ").substring(0,4);              // i.e. has a 4-char id

		printOnPass(2,"=> The old value for Transaction Id was \"" + iwsbf.getTranId() + "\"");

		iwsbf.setTranId(theValue);

		printOnPass(2,"=> The new value for Transaction Id is \"" + iwsbf.getTranId() + "\"");
		printMsg(2, "The WSBind file has changed and needs to be saved");
	}


	/**
	 * setTheUserId
	 *
	 **
	 */
	private void setTheUserId(String theValue) {

		// The value is not upper-cased: "user1" becomes "user1   ", and a value over 8 characters
		// is cut rather than refused.
		theValue = (theValue.trim() + "        ").substring(0,8);            // pad to 8 characters, longer values are cut

		printOnPass(2,"=> The old value for User Id was \"" + iwsbf.getUserId() + "\"");

		iwsbf.setUserId(theValue);

		printOnPass(2,"=> The new value for User Id is \"" + iwsbf.getUserId() + "\"");
		printMsg(2, "The WSBind file has changed and needs to be saved");
	}



	/**
	 * setTheEndpointURI
	 *
	 **
	 */
	private void setTheEndpointURI(String theValue)  {

		printOnPass(2,"=> The old value for Endpoint URI was \"" + iwsbf.getEndpointURI() + "\"");

		iwsbf.setEndpointURI(theValue);

		printOnPass(2,"=> The new value for Endpoint URI is \"" + iwsbf.getEndpointURI() + "\"");
		printMsg(2, "The WSBind file has changed and needs to be saved");
	}


	/**
	 * setTheRequestChannelFileName
	 *
	 **
	 */
	private void setTheRequestChannelFileName(String theValue) throws Exception {

		// If the loaded API lacks this setter, the statement fails with an explanatory message; on
		// the first walk that stops the run before any write.
		if (allowsSetRequestChannelFileName) {
			printOnPass(2,"=> The old value for Request Channel File Name was \"" + iwsbf.getRequestChannelFileName() + "\"");
			iwsbf.setRequestChannelFileName(theValue);
			printOnPass(2,"=> The new value for Request Channel File Name is \"" + iwsbf.getRequestChannelFileName() + "\"");
         printMsg(2, "The WSBind file has changed and needs to be saved");
			return;
		
		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting of the request channel file name.  You will need the level of dfjwsdl.jar that comes with the GA level of CICS TS V4.1 or higher.");
	}


	/**
	 * setTheRequestChannelName
	 *
	 **
	 */
	private void setTheRequestChannelName(String theValue) throws Exception {

		if (allowsSetRequestChannelName) {
			
			// Channel names are limited to 16 characters, counted on the text as given; the
			// channel file-name setters make no length check.
			if (theValue.length() > 16) {
				throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The value of REQUESTCHANNELNAME must be 16 or less, your length was " + theValue.length() + ".");
			}
			
			printOnPass(2,"=> The old value for Request Channel Name was \"" + iwsbf.getRequestChannelName() + "\"");
			iwsbf.setRequestChannelName(theValue);
			printOnPass(2,"=> The new value for Request Channel Name is \"" + iwsbf.getRequestChannelName() + "\"");
         printMsg(2, "The WSBind file has changed and needs to be saved");
			return;

		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting of the request channel name.  You will need the level of dfjwsdl.jar that comes with the GA level of CICS TS V4.1 or higher.");
	}


	/**
	 * setTheResponseChannelFileName
	 *
	 **
	 */
	private void setTheResponseChannelFileName(String theValue) throws Exception {

		if (allowsSetResponseChannelFileName) {
			printOnPass(2,"=> The old value for Response Channel File Name was \"" + iwsbf.getResponseChannelFileName() + "\"");
			iwsbf.setResponseChannelFileName(theValue);
			printOnPass(2,"=> The new value for Response Channel File Name is \"" + iwsbf.getResponseChannelFileName() + "\"");
         printMsg(2, "The WSBind file has changed and needs to be saved");
			return;

		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting of the response channel file name.  You will need the level of dfjwsdl.jar that comes with the GA level of CICS TS V4.1 or higher.");
	}


	/**
	 * setTheResponseChannelName
	 *
	 **
	 */
	private void setTheResponseChannelName(String theValue) throws Exception {

		if (allowsSetResponseChannelName) {
			if (theValue.length() > 16) {
				throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The value of RESPONSECHANNELNAME must be 16 or less, your length was " + theValue.length() + ".");
			}
			
			printOnPass(2,"=> The old value for Response Channel Name was \"" + iwsbf.getResponseChannelName() + "\"");
			iwsbf.setResponseChannelName(theValue);
			printOnPass(2,"=> The new value for Response Channel Name is \"" + iwsbf.getResponseChannelName() + "\"");
         printMsg(2, "The WSBind file has changed and needs to be saved");
			return;

		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting of the response channel name.  You will need the level of dfjwsdl.jar that comes with the GA level of CICS TS V4.1 or higher.");
	}


	/**
	 * setTheWSDLFileName
	 *
	 **
	 */
	private void setTheWSDLFileName(String theValue) throws Exception {

		if (allowsSetWSDLFileName) {
			printOnPass(2,"=> The old value for WSDL File Name was \"" + iwsbf.getWSDLFileName() + "\"");
			iwsbf.setWSDLFileName(theValue);
			printOnPass(2,"=> The new value for WSDL File Name is \"" + iwsbf.getWSDLFileName() + "\"");
			printMsg(2, "The WSBind file has changed and needs to be saved");
			return;

		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting of the WSDL file name.  You will need the level of dfjwsdl.jar that comes with APAR PK59794 or higher.");
	}

	
	/**
	 * setTheWSDL20FileName
	 *
	 **
	 */
	private void setTheWSDL20FileName(String theValue) throws Exception {

		if (allowsSetWSDL20FileName) {
			printOnPass(2,"=> The old value for WSDL 2.0 File Name was \"" + iwsbf.getWSDL20FileName() + "\"");
			iwsbf.setWSDL20FileName(theValue);
			printOnPass(2,"=> The new value for WSDL 2.0 File name is \"" + iwsbf.getWSDL20FileName() + "\"");
			printMsg(2, "The WSBind file has changed and needs to be saved");
			return;

		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting the WSDL 2.0 file name.  You will need the level of dfjwsdl.jar that comes with APAR PK59794 or higher.");
	}



	/**
	 * setTheSyncOnReturn
	 *
	 **
	 */
	private void setTheSyncOnReturn(String theValue) throws Exception {

		if (allowsSetSyncOnReturn) {

			// The old value is read and echoed before the new one is validated, so an invalid
			// value fails after that echo.
			if (iwsbf.isSyncOnReturn()) {
				printOnPass(2,"=> The old value for 'Sync On Return' was \"true\"");
			}
			else {
				printOnPass(2,"=> The old value for 'Sync On Return' was \"false\"");
			}

			// Only true or false, in any case, is accepted.
			if (theValue.equalsIgnoreCase("TRUE")) {
				iwsbf.setSyncOnReturn(true);
			}
			else if (theValue.equalsIgnoreCase("FALSE")) {
				iwsbf.setSyncOnReturn(false);
			}
			else {
				throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - When setting 'Sync On Return', the value must be 'true' or 'false'");
			}

			if (iwsbf.isSyncOnReturn()) {
				printOnPass(2,"=> The new value for 'Sync On Return' is \"true\"");
			}
			else {
				printOnPass(2,"=> The new value for 'Sync On Return' is \"false\"");
			}
			printMsg(2, "The WSBind file has changed and needs to be saved");
			return;
		}

		throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The level of your dfjwsdl.jar (IWSBindFile class) does not support setting 'Sync On Return'.  You will need the level of dfjwsdl.jar that comes with APAR PK59794 or higher.");
	}




	/**
	 * setTheVendorConverterProgramName
	 *
	 **
	 */
	private void setTheVendorConverterProgramName(String theValue) throws Exception {

		if (theValue.length() > 8){
			throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - The specified program name has more than 8 characters");
		}

		// As for the target program, the value is trimmed, padded to 8 characters and upper-cased
		// after the length check.
		theValue = (theValue.trim() + "        ").substring(0,8).toUpperCase();

		printOnPass(2,"=> The old value for Vendor Converter Program Name was \"" + iwsbf.getVendorConverterProgramName() + "\"");

		// Any Throwable from the API setter becomes an exception carrying the statement number, so
		// it stops the run like any other statement error.
		try {
			iwsbf.setVendorConverterProgramName(theValue);
		}
		catch (Throwable t) {
			throw new Exception("**** ERROR *** - Statement " + stmtNumber + " - " + t.getMessage());
		}


		printOnPass(2,"=> The new value for Vendor Converter Program Name is \"" + iwsbf.getVendorConverterProgramName() + "\"");
		printMsg(2, "The WSBind file has changed and needs to be saved");
	}


	//  method to hide the support for IWSBindFile classes without the enumeration methods
	private String myGetMappingLevel(IWSBindFile iwsbf) {
		// the enumeration methods are only available in newer IWSBindFile levels
		if (useGetMappingLevelEnum) {
			// name() of the enum constant gives strings such as MAPPING_LEVEL_3_0, which the rest
			// of the class compares against.
			return iwsbf.getMappingLevelEnum().name();
		} 
		
		// otherwise get an 'int' and map it to the enumeration name
		int intML = iwsbf.getMappingLevel();
		// The older int form maps 1 through 7 onto levels 1.0 through 3.0, -1 to vendor and -2 to
		// XML only. Any other value becomes MAPPING_LEVEL_UNKNOWN, which callers treat as
		// unrecognised.
		if (intML == 1) {
			return "MAPPING_LEVEL_1_0";
		}
		if (intML == 2) {
			return "MAPPING_LEVEL_1_1";
		}
		if (intML == 3) {
			return "MAPPING_LEVEL_1_2";
		}
		if (intML == 4) {
			return "MAPPING_LEVEL_2_0";
		}
		if (intML == 5) {
			return "MAPPING_LEVEL_2_1";
		}
		if (intML == 6) {
			return "MAPPING_LEVEL_2_2";
		}
		if (intML == 7) {
			return "MAPPING_LEVEL_3_0";
		}
		if (intML == -1) {
			return "MAPPING_VENDOR";
		}
		if (intML == -2) {
			return "MAPPING_XML_ONLY";
		}
		return "MAPPING_LEVEL_UNKNOWN";
	}

	//  method to hide the support for IWSBindFile classes without the enumeration methods
	private String myGetMode(IWSBindFile iwsbf) {
		// the enumeration methods are only available in newer IWSBindFile levels
		if (useGetModeEnum) {
			return iwsbf.getModeEnum().name();
		} 
		
		// otherwise get a 'boolean' and map it to the enumeration name
		boolean m = iwsbf.getMode();
		
		// In the older boolean form, false means provider and true means requester.
		if (m == false) {
			return "MODE_PROVIDER";    
		} 
		
		return "MODE_REQUESTER";
	}
	
	//  method to hide the support for IWSBindFile classes without the enumeration methods
	private String myGetWSBindProductNumber(IWSBindFile iwsbf) {
		
		// the enumeration methods are only available in newer IWSBindFile levels
		if (useGetWSBindProductNumberEnum) {
			return iwsbf.getWSBindProductNumberEnum().name();
		} 
		
		// otherwise get a 'byte' and map it to the enumeration name
		byte theProductNumber = iwsbf.getWSBindProductNumber();
		// In the older byte form, 1 is CICS and -1 is vendor V1; every other value is reported as
		// vendor V2.
		if (theProductNumber == 1) {
			return "PRODUCT_CICS";
		}
		if (theProductNumber == -1) {
			return "PRODUCT_VENDOR_V1";
		}	
		
		return "PRODUCT_VENDOR_V2";
	}

	//  method to hide the support for IWSBindFile classes without the enumeration methods
	private String myGetMinimumRuntimeLevel(IWSBindFile iwsbf) {
		
		// the enumeration methods are only available in newer IWSBindFile levels
		if (useGetMinimumRuntimeLevelEnum) {
			return iwsbf.getMinimumRuntimeLevelEnum().name();
		} 
		
		// otherwise get a 'byte' and map it to the enumeration name
		byte mrl = iwsbf.getMinimumRuntimeLevel();
		// The older byte form counts from 0: 0 is 1.0 and 6 is 3.0, one lower than the older
		// mapping-level numbers.
		if (mrl == 0) { return "RUNTIME_LEVEL_1_0"; }
		if (mrl == 1) { return "RUNTIME_LEVEL_1_1"; }
		if (mrl == 2) { return "RUNTIME_LEVEL_1_2"; }
		if (mrl == 3) { return "RUNTIME_LEVEL_2_0"; }
		if (mrl == 4) { return "RUNTIME_LEVEL_2_1"; }
		if (mrl == 5) { return "RUNTIME_LEVEL_2_2"; }
		if (mrl == 6) { return "RUNTIME_LEVEL_3_0"; }
	   return "RUNTIME_LEVEL_UNKNOWN";
	}

	private String myGetTargetProgramInterface(IWSBindFile iwsbf) {

		// the enumeration methods are only available in newer IWSBindFile levels
		if (useGetTargetProgramInterfaceEnum) {
			return iwsbf.getTargetProgramInterfaceEnum().name();
		} 
		
		// otherwise get a 'byte' and map it to the enumeration name
		byte tpi = iwsbf.getTargetProgramInterface();
		// 1 is channel, 2 COMMAREA and 3 requester. Anything else becomes PGMINT_UNKNOWN, which
		// the display prints by name.
		if (tpi == 1) { return "PGMINT_CHANNEL";   }
		if (tpi == 2) { return "PGMINT_COMMAREA"; }
		if (tpi == 3) { return "PGMINT_REQUESTER"; }
	   return "PGMINT_UNKNOWN";
	}
	
	/**
	 * Prints msg at level 0 only when passNumber names the walk in progress. Every call in this
	 * class passes 2, so these messages appear only on the second walk.
	 */
	private void printOnPass(int passNumber, String msg){
		
		if (pass2 && passNumber==2) {
			printMsg(0, msg);
			return;
		}
		if (pass2 == false && passNumber==1) {
			printMsg(0, msg);
			return;
		}
		return;
	}
	
	/**
	 * Follows the same walk rule as printOnPass, but prints the line without the message prefix or
	 * the level filter.
	 */
	private void printLineOnPass(int passNumber, String msg){
		if (pass2 && passNumber==2) {
			printLine(msg);
			return;
		}
		if (pass2 == false && passNumber==1) {
			printLine(msg);
			return;
		}
		return;
	}
	/**
	 * Echoes the statement with its number, after a blank line, before its handler's messages, on
	 * the chosen walk only.
	 */
	private void printStatementOnPass(int passNumber, String str){
		if (pass2 && passNumber==2) {
			printLine(" ");      // space out for next block of messages for readability
			printMsg(0, " -> statement " + stmtNumber + " => " + str);
			return;
		}
		if (pass2 == false && passNumber==1) {
			printLine(" ");      // space out for next block of messages for readability
			printMsg(0, " -> statement " + stmtNumber + " => " + str);
			return;
		}
		return;
	}
	
	/**
	 * printMsg
	 * @parm int level  the detail level of the message:  0 is always shown
	 * @param String msg The message to print
	 *
	 */
	private void printMsg(int level, String msg) {

		logMessages = false;    // message logging is not implemented, always off
		
		if (logMessages != false) {
			printLine(appName + "Message logging not implemented - terminating !");
		} else if (debug) {
			// With -debug every message is shown; otherwise a message shows when its level is at
			// most msgLevel. With -msglevel 3, the level-3 entry and exit traces appear but the
			// level-4 details do not.
			printLine(appName + msg);
		} else if (level <= msgLevel) {
			printLine(appName + msg);
		}
	} // end printMsg()


	/**
	 * printLine
	 *
	 **
	 */
	private void printLine(String msg) {
		// Writes the text to standard output followed by a line end.
		System.out.println(msg);
	}


	/**
	 * printNoNewLine
	 *
	 **
	 */
	private void printNoNewLine(String msg) {

		// Starts a display line that the next printLine call completes.
		System.out.print(msg);
	}


	/**
	 * printStatement
	 * This is similar to printMsg(), but will always print this to the 
	 * SDTOUT.  This is called on an error at the primary command parsing
	 * level, so no information about this statement has been displayed yet.
	 * @param String str - the statement to be printed
	 *
	 */
	private void printStatement(String str) {
		printMsg(0, " -> statement " + stmtNumber + " => " + str);
	}
	
	/**
	 * usageStatement
	 *
	 */
	private void usageStatement(){
		// The platform line separator is used so the text breaks correctly on the system running
		// the program.
		String nl = System.getProperty("line.separator");

		printLine(nl + "USAGE: BatchChangeWSBindFileContents " + 
				nl + "                      -batch" +
				nl + "                      -help, -h");

		printLine(nl + "    This program can be used to change or display values in a CICS WSBind file. ");
		printLine(nl + "    This program is intended to be used in Batch mode, where the " +
				nl + "            utility accepts input as described below.  This mode allows this utility " +
				nl + "            program to be invoke from JCL under z/OS.  ");
		printLine(nl + "    If the WSBind file represents a Web Service requester, the following" +
				nl + "     parameters can be changed:" +
		nl + "      - Endpoint URI" +
		nl + "      - Vendor Converter Program Name" +
		nl + "      - Request Channel Name" +
		nl + "      - Request Channel File Name" +
		nl + "      - Response Channel Name" +
		nl + "      - Response Channel File Name" +
		nl + "     If the WSBind file represents a Web service provider, the following" +
		nl + "     parameters can be changed:" +
		nl + "      - URI" +
		nl + "      - Target Program Name" +
		nl + "      - Transaction Id" +
		nl + "      - User Id" +
		nl + "      - Sync On Return" +
		nl + "      - WSDL File Name" +
		nl + "      - WSDL 2.0 File Name" +
		nl + "      - Vendor Converter Program Name" +
		nl + "      - Request Channel Name" +
		nl + "      - Request Channel File Name" +
		nl + "      - Response Channel Name" +
		nl + "      - Response Channel File Name"
		);

		printLine(nl + "    The program accepts the following input via stdin:" +
				nl + "       DIRECTORY= - Used to establish a default directory" +    
				nl + "       DISPLAY= - Can be used to display the contents of a WSBind file.  This can be" +
				nl + "                 specified anywhere before an INPUT statement." +
				nl + "       ENDPOINT= - Valid when the WSBind file is for a requester program, this specifies" +
				nl + "                 the new endpoint.  This statement is valid anywhere after an INPUT= " +
				nl + "                 statement." +
				nl + "       FILENAMEEXPRESSION= - used to establish a file name filter used during the " +
				nl + "                 SHOWALL= or RECURSEALL= commands.  This only applies t the file name" + 
				nl + "                 and not the suffix.  This is assumed to be a regular expression." +
				nl + "       FILENAMEFILTER= - used to establish a file name filter used during the " +
				nl + "                 SHOWALL= or RECURSEALL= commands.  Use the '*' and '?' wildcards in" +
				nl + "                 in this command.  The specified argument is changed into a" +
				nl + "                 regular expression (internal to the program)." +
				nl + "       HELP    - Used to display this text." +
				nl + "       INPUT=  - used to specify the name of the input WSBind file.  NOTE: that if the" + 
				nl + "                 specified file name does not contain a suffix (i.e. doesn't contain " +   
				nl + "                 a '.'), a .wsbind suffix will be added, or whatever the SUFFIX is set to." +
				nl + "       OUTPUT= - used to specify the name of the output WSBind file.  The INPUT and" +
				nl + "                 the OUTPUT may be the same, in which case the INPUT file will" +
				nl + "                 be overlaid.  NOTE: that if the specified file name does not contain a " + 
				nl + "                 suffix (i.e. doesn't contain a '.'), a .wsbind suffix will be added," +
				nl + "                 or whatever the SUFFIX is set to." +
				nl + "       PGMNAME= - Valid when the WSBind file is for a provider program, this specifies" +
				nl + "                 the new target program name.  This statement is valid anywhere after" +
				nl + "                 an INPUT statement." +
				nl + "       REQUESTCHANNELFILENAME= - This specifies the new request channel file name.  This" +
				nl + "                 statement is valid anywhere after an INPUT statement.  This statement" +
				nl + "                 is only valid with a WSBind file at mapping level 3.0 or higher." +  
				nl + "       REQUESTCHANNELNAME= - This specifies the new request channel name.  This" +
				nl + "                 statement is valid anywhere after an INPUT statement.  This statement" +
				nl + "                 is only valid with a WSBind file at mapping level 3.0 or higher." +  
				nl + "       RESPONSECHANNELFILENAME= - This specifies the new response channel file name. This" +
				nl + "                 statement is valid anywhere after an INPUT statement.  This statement" +
				nl + "                 is only valid with a WSBind file at mapping level 3.0 or higher." + 
  				nl + "       RESPONSECHANNELNAME= - This specifies the new response channel name.  This" +
				nl + "                 statement is valid anywhere after an INPUT statement.  This statement" +
				nl + "                 is only valid with a WSBind file at mapping level 3.0 or higher." +  

				nl + "       SHOWALLINDIRECTORYTREE=, SHOWALLINDIRECTORYSTRUCTURE=, or RECURSEALL= " + 
				nl + "                 Used to indicate a directory.  This directory will be used as a " +
				nl + "                 starting point for a recursive directory scan.  Any .wsbind file in a" +
				nl + "                 recursed directory will have its details displayed." +
				nl + "       SHOWALLINDIRECTORY= or SHOWALL= " +
				nl + "                 Used to specify a directory.  The details for all .wsbind files in " +
				nl + "                 this directory will be displayed." + 
				nl + "       SUFFIX=  - Used to tell the program that you want to work with something other" +
				nl + "                 than .wsbind files" +
				nl + "       SYNCONRETURN=  - Used to indicate if the service should perform a Sync On Return." +
				nl + "       TRANSACTION= - Valid when the WSBind file is for a provider program, this " +
				nl + "                 specifies the new tran id.  This statement is valid anywhere after an" +     
				nl + "                 INPUT= statement." +
				nl + "                 must be before any INPUT statements." +
				nl + "       URI= - Valid when the WSBind file is for a provider program, this specifies the " +
				nl + "                 new URI.  This statement is valid anywhere after an INPUT= statement." +
				nl + "       USERID= - Valid when the WSBind file is for a provider program, this specifies" +
				nl + "                 the new user id.  This statement is valid anywhere after an INPUT=" +  
				nl + "                 statement." +
				nl + "       VENDORCONVERTERPROGRAMNAME= - This statement is valid for either a provider or" +
				nl + "                 requester WSBind file.  This statement is valid anywhere after an " +
				nl + "                 INPUT= statement. " +
				nl + "       WSDLFILENAME=  - Used to indicate the WSDL File Name to be placed in the WSBind " +
				nl + "                 file.  If using this statement, a current version of the dfjwsdl.jar " +
				nl + "                 file must be used or the utility will stop with no actions performed."  +
				nl + "                 The value is a string, no check is made to see if the file exists." + 
				nl + "       WSDL20FILENAME= Used to indicate the WSDL 2.0 File Name to be placed in the WSBind " +
				nl + "                 file.  If using this statement, a current version of the dfjwsdl.jar " +
				nl + "                 file must be used or the utility will stop with no actions performed" +      
				nl + "                 The value is a string, no check is made to see if the file exists." +
				nl + " " +
				nl + "       - Lines that start with a # are considered comment cards" +
				nl + "       - If you need to continue a line, end it with an *, the continue the line in " +
				nl + "         column 1 of the next statement (same as the DFHWS2LS utility)." 

		);

		printLine(nl + "   Examples:" + nl + nl + 
				"      To change the endpoint for a requester WSBind file for test, QA, and production:" +
				nl + "        BatchChangeWSBindFileContents " +
				nl + "           (with the following statements (cards) as stdin...)  " +
				nl + "          DIRECTORY=/u/myhome/wsbind" +
				nl + "          INPUT=fundProgOut.wsbind" +
				nl + "          ENDPOINT=http://test.host:7777/customerMaintenance/fundData" +
				nl + "          OUTPUT=fundProgOutTest.wsbind" +
				nl + "          ENDPOINT=http://qa.host:8888/customerMaintenance/fundData" +
				nl + "          OUTPUT=fundProgOutQA.wsbind" +
				nl + "          ENDPOINT=http://production.host:9999/customerMaintenance/fundData" +
		nl + "          WSDLFILENAME=/cics/prod/wsdl/getShippingOptions.wsdl" +
				nl + "          OUTPUT=fundProgOutProd.wsbind" +
				nl + "       (see the accompanying documentation with this program for an example z/OS PROC and" +
				nl + "        sample JCL)");		

		printLine( nl + "Version: " + PROGRAM_VERSION);
		// The usage text always ends the process with status 1, whether it was reached from -help
		// or from a HELP statement, so nothing after a help request runs.
		System.exit(1);
		return;
	} // end usageStatement
	
} // end BatchChangeWSBindFileContents
