/*
 * A command-line check that walks a directory tree and runs JAXB validation on files whose names
 * match the reserved config names, each mapped to its config class. Results accumulate in two
 * static builders, one for passes and one for failures, and main prints them after the walk.
 * Recursive calls append to the same builders, so repeated calls in one JVM keep adding to earlier
 * output. success stores main's overall outcome for isSuccess.
 */
package org.jalvivik.tools.config.migration;

import java.io.File;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.jalvivik.tools.JAXBUtils;
import org.jalvivik.tools.Util;
import org.jalvivik.tools.config.AgentConfig;
import org.jalvivik.tools.config.KeyStoreConfig;
import org.jalvivik.tools.config.Module;
import org.jalvivik.tools.config.NodeConfig;
import org.jalvivik.tools.config.RoutingTableConfig;

/**
 * Flexible and recursive validator for configuration files. 
 */
public final class Validate {
    /**
     * Keys are a module name plus ".xml", for example "routingtable.xml" for the routing table
     * config.
     */
    private static final Map<String, Class<?>> knownConfigFilenameToClass =
	initKnownConfigFilenameToClass();
    private static final StringBuilder sbOKResults = new StringBuilder();
    private static final StringBuilder sbFailResults = new StringBuilder();
    private static boolean success = false;
    
    private Validate() {}
    
    private static final Map<String, Class<?>> initKnownConfigFilenameToClass () {
	Map<String, Class<?>> results = Util.makeHashMap();
	results.put(Module.agent.name() + ".xml", AgentConfig.class);
	results.put(Module.keystore.name() + ".xml", KeyStoreConfig.class);
	results.put(Module.node.name() + ".xml", NodeConfig.class);
	results.put(Module.routingtable.name() + ".xml", RoutingTableConfig.class);
	return results;	
    }
    
    private final static void usage() {
	System.out.println("Usage: Validate <directory with config files>");
	System.out.println("Example:");
	System.out.println("  Usage /home/someUser/configFiles");
	System.out.println("Assumes:");
	System.out.println("  The following file names, if they appear in the given directory,\n" +
		"  are reserved for spin base config files:");
	for (String fileName : knownConfigFilenameToClass.keySet())
	    System.out.println("  --> " + fileName);
    }
    
    public static void main(String[] args) {
	if (args.length != 1) {
	    usage();
	    // Wrong argument counts exit with status 0 after printing usage.
	    System.exit(0);
	}
	success = validateFiles(new File(args[0]));
	
	System.out.println("=======");
	System.out.println(sbOKResults.toString());
	System.out.println(sbFailResults.toString());
	
	System.out.println("Done!");
    }
    
    final static protected boolean validateFiles(File directory) {
	// A path that is not a directory becomes a one-element list, so a single file can be checked
	// directly.
	File[] listOfFiles = directory.isDirectory() ? directory.listFiles() : 
	    new File[] {directory};

	// listFiles returns null when the directory cannot be read.
	if (listOfFiles == null) {
	    sbFailResults.append("FAIL: <" + directory.getAbsolutePath() + ">\n-> can't be read\n");
	    return false;
	}
	if (directory.isDirectory())
	    System.out.println("Searching directory <" + directory.getAbsolutePath() + ">");
	
        boolean valid = true;
        for (File f : listOfFiles) {
            // The recursive call sits left of && so that subdirectories are still walked after an
            // earlier failure.
            if (f.isDirectory()) {
        	// A failure below makes this level return false too.
        	valid = validateFiles(f) && valid;
            } else {
        	String fileName = f.getName();
        	// Matching is exact and case-sensitive; files with any other name are skipped silently
        	// at every depth.
        	if (knownConfigFilenameToClass.keySet().contains(fileName)) {
        	    // Validate it
        	    try {
        		System.out.println("Validating <" + f.getName() + ">");
        		JAXBUtils.unmarshalAndValidate(f, knownConfigFilenameToClass.get(fileName));
        		sbOKResults.append("OK: <" + f.getAbsolutePath() + ">\n");
        	    } catch (JAXBException e) {
        		sbFailResults.append("FAIL: <" + f.getAbsolutePath() + ">\n");
        		// Prefers the linked exception's message when one is present and otherwise uses
        		// the JAXBException's own message.
        		sbFailResults.append("-> " + (e.getLinkedException() != null ? e.getLinkedException() : e).getMessage() + "\n");
        		// Later files in the same directory are still checked.
        		valid = false;
        	    }
        	}        		
            }
        }
        // A directory with no matching files, even an empty one, counts as valid.
        return valid;        
    }
    
    final static protected boolean isSuccess() {
	return success;
    }
   
}
