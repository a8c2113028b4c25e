package org.jalvivik.tools.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.jalvivik.tools.PKITool;
import org.jalvivik.tools.Util;

/**
 * ConfigWizard HELPS you to create configuration files.
 */
public class ConfigWizard {
	/**
	 * This is the platform line separator, so it is "\n" on Unix and "\r\n" on Windows.
	 */
	public static final String CRLF  = System.getProperty("line.separator");
	
	public static class Defaults {
		public final static String institution = "ExampleInstitution";
		/**
		 * These values are computed once, when Defaults is first used; a host named "alpha" gives
		 * "alpha.keystore".
		 */
		public final static String keystoreFilename = ConfigTool.getHostName()+".keystore";
		public final static String keystorePrivateKeyAlias = ConfigTool.getHostName();
		public final static String keystorePassword = "KEYSTORE_PASSWORD";
		public final static String agentPeerGroup = "LOCAL";
		/**
		 * The same instance becomes both the root aggregator and node connector endpoint of a new
		 * agent config.
		 */
		public final static EndpointConfig nodeConnectorEndpoint = new EndpointConfig(EndpointType.SOAP, ConfigTool.buildURL(":443/node-server/node").toString());
		public final static EndpointConfig authEndpoint = new EndpointConfig(EndpointType.Local, null);
		public final static String leafNodeName = ConfigTool.getHostName();
		public final static String mailServerHostname = ConfigTool.getHostName();
		public final static String adminEmailAddress = "admin@mail.example";
		public final static String dbDriver =  "com.mysql.jdbc.Driver";
		public final static String dbURL = "jdbc:mysql://localhost:3306/spin";
		public final static String dbUser = "spin";
		public final static String dbPassword = "DB_PASSWORD";
	}
	
	
	/**
	 * shouldValidate = true will test the config as it is entered.
	 * shouldValidate = false will accept anything put in as it is entered.
	 */
	private boolean shouldValidate = false;

	public ConfigWizard(boolean shouldValidate){
		this.shouldValidate=shouldValidate;
	}
	
	/**
	 * ConfigWizard:
	 * 
	 * 
	 * @param args[0] = module name.
	 */
	public static void main(String[] args) throws Exception
	{
		if (args.length==0){
			showUsage();
		} else {
			try{
				// Module.valueOf is case-sensitive, and an unknown name throws
				// IllegalArgumentException, which the handler below reports.
				Module module = args.length>0?Module.valueOf(args[0]):Module.all;
				final String runtime = args.length>1?args[1]:"main";
				// The second argument sets the conf directory only when it contains a path
				// separator; "main" or "test" has no effect here.
				if(runtime.contains("/")||runtime.contains("\\")){
					Environment.setConfDir(new File(runtime));
				}
				
				// Validation is on only when the third argument is "validate", in any case, e.g.
				// "agent main VALIDATE".
				final boolean shouldValidate = (args.length>2)&&args[2].equalsIgnoreCase("validate");
				
				final ConfigWizard wizard = new ConfigWizard(shouldValidate);
				if (module == Module.all){
					// Module.values() includes all itself, so configure also runs for it and
					// reaches the default branch.
					for(Module m: Module.values()){
						wizard.configure(m);
					}
				} else {
					wizard.configure(module);
				}
			} catch (IllegalArgumentException e){
				// Any IllegalArgumentException from configuring also lands here, e.g.
				// EndpointType.valueOf on a bad endpoint type.
				System.out.println("Uknown module "+args[0]);
				showUsage();
			} catch (Exception e){
				e.printStackTrace();
				showUsage();
			} 
		}
	}
	
	public static void showUsage(){
		System.out.println("ConfigWizard MODULENAME");
		System.out.println("ConfigWizard MODULENAME [test|main|other]");
		System.out.println("ConfigWizard MODULENAME [test|main|other] validate");
		System.out.println();
		System.out.println("[MODULES] ");
		for (Module m : Module.values()){
			System.out.println(m.name());		
		}
		System.out.println(	"");
		System.out.println("[Examples] ");
		System.out.println("ConfigWizard agent");
		System.out.println("ConfigWizard agent main validate");
		System.out.println("ConfigWizard agent test validate");
		System.out.println("ConfigWizard node staging");
	}
	
	
	/**
	 * Run the wizard.  If shouldValidate was set to true then the config is tested as it is entered.
	 * bad configs are re-entered.
	 * @throws ConfigException 
	 */
	public void configure(final Module module) throws ConfigException {
		printLine("Configuring module '"+module+"'");
		// Only these five modules write a file; any other module prints usage instead of throwing.
		switch (module){
			case keystore : {
				ConfigTool.writeKeyStoreConfig(promptKeyStore());
				break;
			}
			case agent :{
				ConfigTool.writeAgentConfig(promptAgent());
				break;
			}
			case node :{
				ConfigTool.writeNodeConfig(promptNode());
				break;
			}
			case routingtable : {
				ConfigTool.writeRoutingTableConfig(promptRoutingTable());
				break;
			}
			case mail : {
				ConfigTool.writeMailToolConfig(promptMail());
				break;
			}
			default : {
				System.out.println("Module "+module.name()+" not supported by this config wizard.");
				showUsage();
			}
		}
	}

	/**
	 * Load keystore.xml.  Then prompt for overriding with a new keystore.
	 * returns valid keystore config.
	 */
	public KeyStoreConfig promptKeyStore() throws ConfigException {
		// An existing keystore.xml is offered first; declining, or having no file, falls through
		// to generating a new keystore.
		if (ConfigTool.getConfigFile(Module.keystore).exists()){
			try {
				final KeyStoreConfig keystore = ConfigTool.loadKeyStoreConfig();
				System.out.println(CRLF);
				if (this.promptBoolean("Found existing keystore.xml,  Would you like to configure this one now? (NO = generate new keystore)",true)){
					System.out.println(CRLF);
					System.out.println(keystore);
					System.out.println(CRLF);
					return this.promptKeyStore(keystore);
				}
			} catch(Exception e){
				// This also wraps IOException from promptKeyStore(keystore), not just load
				// failures.
				throw new ConfigException(e);
			}
		}
		// if we get this far then run a keytool tool to create a keystore.
		System.out.println(CRLF);
		System.out.println(" Generating a new keystore for you now.");
		final File keystoreFile = new File(this.prompt("where would you like your protected keystore?", Environment.getConfDir()+File.separator+Defaults.keystoreFilename));
		final String hostname = this.prompt("hostname ",ConfigTool.getHostName());
		final String password = this.prompt("password ",Defaults.keystorePassword);
		try {
			// The key is generated into keystoreFile before its public key is exported, and
			// imports into the same file come last.
			KeytoolShellExec.genKey(hostname, password, keystoreFile);
			KeytoolShellExec.exportPublicKey(hostname, password, keystoreFile);
			promptImportPublicKey(password, keystoreFile);
		} catch (IOException e){
			throw new ConfigException(e);
		}
		return new KeyStoreConfig(keystoreFile,password);
	}

	
	/**
	 * Prompts you to configure the keystore.xml
	 * 
	 * @see org.jalvivik.tools.config.KeyStoreConfig#KeyStoreConfig()
	 */
	public KeyStoreConfig promptKeyStore(KeyStoreConfig defaultKeyStore) throws IOException {
		final KeyStoreConfig keystore = new KeyStoreConfig(
				new File(this.prompt("file", defaultKeyStore.getFile().getAbsolutePath())),
				this.prompt("password", defaultKeyStore.getPassword()));
		// Without validation any input is accepted; with it, each invalid entry recurses and asks
		// again with the original defaults.
		if (!shouldValidate || testValid(keystore)){
			promptImportPublicKey(keystore.getPassword(), keystore.getFile());
			return keystore;
		} else {
			// retry.
			return this.promptKeyStore(defaultKeyStore);
		}
		
	}
	
	
	/**
	 * Assumes keystore.xml is configured properly.  go on to import public keys 
	 * from certs directory
	 * @throws IOException 
	 */
	private void promptImportPublicKey(String password, File keystoreFile) throws IOException {
		if (promptBoolean("would you like to import public keys from other sites?", true)){
			// Offers "certs" as the default location and re-prompts until the path exists.
			final File certDir = promptFile("certs");
			KeytoolShellExec.importPublicKey(password, keystoreFile, certDir);
		}
	}

	
	/**
	 * Prompts you to configure the agent....
	 * 
	 */
	public AgentConfig promptAgent() throws ConfigException {
		AgentConfig defaultAgentConfig;
		if (ConfigTool.getConfigFile(Module.agent).exists()){
			try{
				defaultAgentConfig = ConfigTool.loadAgentConfig();
				System.out.println(CRLF);
				System.out.println(defaultAgentConfig);
			} catch(Exception e){
				throw new ConfigException(e);
			}
		} else {
			defaultAgentConfig = AgentConfig.makeMinimalAgentConfig(Defaults.agentPeerGroup);
			defaultAgentConfig = defaultAgentConfig.withRootAggregatorEndpoint(Defaults.nodeConnectorEndpoint);
			defaultAgentConfig = defaultAgentConfig.withNodeConnectorEndpoint(Defaults.nodeConnectorEndpoint);
			defaultAgentConfig = defaultAgentConfig.withAuthEndpoint(Defaults.authEndpoint);
		}
		return promptAgent(defaultAgentConfig);
	}
	
	/**
	 * Returns a new config built from the passed one, which is left unchanged.
	 */
	public AgentConfig promptAgent(AgentConfig config){
		config = config.withPeerGroupToQuery(this.prompt("peergroup", config.getPeerGroupToQuery()));
		config = config.withNodeConnectorEndpoint(promptSOAPEndpoint("Node Connector",config.getNodeConnectorEndpoint()));
		config = config.withMaxWaitTime(this.promptLong("max recieve wait time (ttl)", config.getMaxWaitTime()));
		config = config.withAuthEndpoint(promptEndpoint("auth handler",config.getAuthEndpoint()));
		// The root aggregator always follows the node connector just entered, overwriting any
		// loaded value.
		config = config.withRootAggregatorEndpoint(config.getNodeConnectorEndpoint());
		return config;
	}
	
	
	public NodeConfig promptNode() throws ConfigException {
		 NodeConfig defaultNodeConfig;
		if (ConfigTool.getConfigFile(Module.node).exists()){
			try {
				defaultNodeConfig = ConfigTool.loadNodeConfig();
				System.out.println(CRLF);
				System.out.println(defaultNodeConfig);
			} catch (Exception e){
				throw new ConfigException(e);
			}
		} else {
			defaultNodeConfig = NodeConfig.Default.withNodeName(Defaults.leafNodeName);
		}
		return this.promptNode(defaultNodeConfig);
	}
	
	/**
	 * Prompts you to configure the node running in this vm now.
	 * 
	 */
	public NodeConfig promptNode(NodeConfig defaults){
		// The result starts from NodeConfig.Default; every prompt offers the passed config's value.
		NodeConfig config = NodeConfig.Default;
				
		config = config.withNodeName(this.prompt("PeerName", defaults.getNodeName()));
		config = config.withIsBroadcaster(this.promptBoolean("are you going to broadcast queries?", defaults.isBroadcaster()));
		config = config.withIsAggregator(this.promptBoolean("are you going to aggregate responses?", defaults.isAggregator()));
		
		config = config.withCertificationTTL(this.promptLong("authenticated identities Expire In (ms):",defaults.getCertificationTTL()));
		config = config.withCacheTTL(this.promptLong("Cached Queries Expire In (ms):",defaults.getCacheTTL()));
		config = config.withIsAuthenticator(this.promptBoolean("are you going to host an authentication service?", defaults.isAuthenticator()));
		if (config.isAuthenticator()){
			// With no class in the passed config, empty input stores a null class name.
			config = config.withIdentityServiceClass(this.prompt("authenticator class", defaults.getIdentityServiceClass()));
		}
		config = config.withIsQueryable(this.promptBoolean("are you going to query your local database?", defaults.isQueryable()));
		if (config.isQueryable()){ // prompt for the query types, then offer to add new ones.
			// Each existing query type is kept only if confirmed; declined ones are dropped from
			// the result.
			for(QueryTypeConfig query: defaults.getQueries()){
				if (this.promptBoolean("use "+query.queryType+" ? ",true)){
					config = config.withQuery(query);
				}
			}
			while(promptBoolean("add a query type?", true)){
				final QueryTypeConfig example = new QueryTypeConfig("DiscoveryQueryAction","org.jalvivik.node.actions.discovery.DiscoveryQueryAction");
				final QueryTypeConfig newType = promptQueryType(example);
				// A name that is already configured is reported and skipped, so query type names
				// stay unique.
				if (config.hasQueryType(newType.getQueryType())){
					printLine("\n querytype "+newType.getQueryType()+" already configured. \n");
				} else {
					config = config.withQuery(newType);
				}
			}
		}
		return config;
	}
	
	public QueryTypeConfig promptQueryType(QueryTypeConfig defaults){
		return new QueryTypeConfig(prompt("query type",defaults.getQueryType()),prompt("fully qualified classpath",defaults.getClassName()));
	}
	
	
	public RoutingTableConfig promptRoutingTable() throws ConfigException {
		RoutingTableConfig routingTable;
		if (ConfigTool.getConfigFile(Module.routingtable).exists()){
			try{
				routingTable = ConfigTool.loadRoutingTableConfig();
				System.out.println(routingTable);
			} catch (Exception e){
				throw new ConfigException(e);
			}
		} else {
			routingTable = new RoutingTableConfig();
		}
		return promptRoutingTable(routingTable);
	}
	
	/**
	 * will prompt to add and remove peers in the routing table==> path to root.
	 * LOCAL is immutable.
	 */
	public RoutingTableConfig promptRoutingTable(RoutingTableConfig routingTableConfig){
		RoutingTable routingTable = new RoutingTable(routingTableConfig);
		if (!routingTableConfig.peerGroups.isEmpty()){
			for(final PeerGroupConfig peerGroup : routingTableConfig.peerGroups){
				final String name = peerGroup.getGroupName();
				if (promptBoolean("Delete peer group "+name+"?", false)){
					// remove this peergroup
					routingTable = routingTable.without(name);
				} else {
					// ask if they want to:  1. remove a peer  2. add a peer. 3.Repeat 1,2 until finished.
					if (!name.equalsIgnoreCase(DefaultPeerGroups.LOCAL.name())){
						// Children asked about are those of the loaded group; each deletion shifts
						// the later ones down by one in the table's group.
						int deleted = 0;
						for(int i=0;i<peerGroup.getChildren().size();i++){
							if (promptBoolean("Delete node "+peerGroup.getChildren().get(i)+"?", false)){
								routingTable = routingTable.with(routingTable.get(name).withoutChildAt(i-deleted++));
							}
						}
						while(promptBoolean("Add peer to "+name, false)){
							routingTable = routingTable.with(routingTable.get(name).withChild(promptSOAPEndpoint("Node connection ",null)));
						}
					}
				}
			}
			printLine();
			
		}
		
		// ask if they want to add a peergroup.
		while(promptBoolean("Add a Peer Group?",false)){
			PeerGroupConfig peerGroup = new PeerGroupConfig();
			List<EndpointConfig> peers = Util.makeArrayList();
			// Group names are stored upper-cased, e.g. "east" becomes "EAST".
			peerGroup = peerGroup.withGroupName(prompt("Peer Group Name",null).toUpperCase());
			// ask if they want to add peers now, and prompt for each.
			while(promptBoolean("Add a Node to Peer Group '"+peerGroup.getGroupName()+"'?", true)){
				peers.add(promptSOAPEndpoint("Node",null));
			}
			peerGroup = peerGroup.withChildren(peers);
			routingTable = routingTable.with(peerGroup);
		}
		System.out.println(CRLF);
		System.out.println(routingTable);
		// Returns a config rebuilt from the edited table, not the config passed in.
		return routingTable.toRoutingTableConfig();
	}
	
	
	/**
	 * Loads the existing mail config, or builds defaults, then prompts for the mail settings.
	 * @throws ConfigException 
	 */
	public MailToolConfig promptMail() throws ConfigException {
		MailToolConfig mail;
		if (ConfigTool.getConfigFile(Module.mail).exists()){
			try{
			mail = ConfigTool.loadMailToolConfig();
		} catch (Exception e){
			throw new ConfigException(e);
		}
		} else {
			mail = new MailToolConfig();
			
			mail.setHost(Defaults.mailServerHostname);
			mail.setRecipient(Defaults.adminEmailAddress);
			mail.setSender(Defaults.adminEmailAddress);
			
		}
		return promptMail(mail);
	}
	
	public MailToolConfig promptMail(MailToolConfig defaults){
		// Username and password are set only when authentication is chosen; otherwise they keep
		// MailToolConfig's own values.
		final MailToolConfig config = new MailToolConfig();
		config.setHost(prompt("host",defaults.getHost()));
		config.setPort(promptInt("port",defaults.getPort()));
		if(promptBoolean("use authentication?", false)){
			config.setUsername(prompt("username",defaults.getUsername()));
			config.setPassword(prompt("password",defaults.getPassword()));
		}
		config.setSender(prompt("sender",defaults.getSender()));
		config.setRecipient(prompt("admin",defaults.getRecipient()));
		return config;
	}
	
	
	/**
	 * prompts for a file location, re-prompting until it exists
	 * @throws IOException 
	 */
	public File promptFile(final String defaultLocation) throws IOException{
		final FileConfig dir = new FileConfig();
		dir.setFilename(prompt("location",defaultLocation));
		// Recursion re-prompts until the named file exists.
		if (!testValid(dir)){
			printLine("File location was invalid, please try again.");
			printLine();
			return promptFile(defaultLocation);
		}
		return new File(dir.getFilename());
	}
	
	
	/**
	 * prompts for a URL, requiring its formatted smoothly.
	 * re-prompts if the URL cannot parse.
	 * @param prompt 
	 */
	public URL promptURL(String prompt, URL defaultURL){
		try {
			// A null default is shown as empty; unparseable input, including empty input with no
			// default, asks again.
			return new URL(prompt(prompt+": ", defaultURL==null?"":defaultURL.toString()));
		} catch(Exception e){
			return promptURL(prompt, defaultURL);
		}
	}
	
		
	public EndpointConfig promptEndpoint(final String prompt, final EndpointConfig defaultEndpoint){
		final String input = prompt(prompt+" type (LOCAL or SOAP): ",(defaultEndpoint==null?"":defaultEndpoint.getEndpointType().name()));
		// Case is ignored, so "local" selects Local and "soap" selects SOAP; an unknown name throws
		// IllegalArgumentException to the caller.
		final EndpointType type = input.equalsIgnoreCase("LOCAL")?EndpointType.Local:EndpointType.valueOf(input.toUpperCase());
		if (type==EndpointType.SOAP){
			return promptSOAPEndpoint(prompt, defaultEndpoint);
		} else {
			// Non-SOAP endpoints always get a null address.
			return new EndpointConfig(type,null);
		}
	}
	
	
	/**
	 * SOAPEndpoint promptSOAPEndpoint(label)
	 * 
	 * Prompt for a SOAP endpoint.  prompt(label) + " address:"
	 */
	public EndpointConfig promptSOAPEndpoint(final String prompt, EndpointConfig defaultEndpoint){
		final String address = prompt( prompt+" address: ",(defaultEndpoint==null?"":defaultEndpoint.getAddress()));
		// Re-prompts until the address passes SOAP validation.
		if (!EndpointType.SOAP.isValidAddress(address)){
			// try again...
			return promptSOAPEndpoint(prompt,defaultEndpoint);
		} else {
			return new EndpointConfig(EndpointType.SOAP,address);
		}
	}
		
	
	
	/**
	 * prompts you for a net set of jdbc driver/url/username/password info
	 * and then attempt to connect.  will re-prompt you for everything if you
	 * get it wrong.
	 * 
	 * @throws IOException 
	 */
	public JDBCConfig promptDB() throws IOException {
		final JDBCConfig defaultDB = new JDBCConfig();
		defaultDB.setDriver(Defaults.dbDriver);
		defaultDB.setPassword(Defaults.dbPassword);
		defaultDB.setUrl(Defaults.dbURL);
		defaultDB.setUsername(Defaults.dbUser);
		return promptDB(defaultDB);
	}
	

	public JDBCConfig promptDB(JDBCConfig defaultDB) throws IOException {
		final JDBCConfig connection = new JDBCConfig();
		connection.setDriver(prompt("driver",defaultDB.getDriver()));
		connection.setUrl(prompt("URL",defaultDB.getUrl()));
		connection.setUsername(prompt("username",defaultDB.getUsername()));
		connection.setPassword(prompt("password",defaultDB.getPassword()));
		if (!testValid(connection)){
			printLine(" JDBC connection was invalid, please try again.");
			printLine();
			// A failed test restarts from the built-in Defaults, not from the defaultDB passed in.
			return promptDB();
		}
		return connection;
		
	}
	
	
	/**
	 * This will request input the following format:
	 *  prompt (default 'defaultValue') = 
	 * @param prompt
	 * @param defaultValue
	 */
	public String prompt(final String prompt, final String defaultValue){
		System. out .print(prompt);
		// The default is shown only when it is non-empty.
		if (defaultValue!=null&&defaultValue.length()>0){
			printLine(" (default '"+defaultValue+"')");
		}
		System. out .print(" = ");
		final String input = readLine();
		// Empty input returns defaultValue, which may be null.
		return (input.length()==0)?defaultValue:input;
	}
	
	public boolean promptBoolean(final String prompt, boolean defaultValue){
		// The default travels as "yes" or "no", so empty input is parsed like typed input.
		final String input = prompt(prompt,(defaultValue?"yes":"no"));
		final String formattedInput = input.trim().toUpperCase();
		
		// Whitespace-only input trims to empty and yields the default.
		if (formattedInput.length()==0){
			return defaultValue;
		} else if (formattedInput.equalsIgnoreCase("YES") || formattedInput.equalsIgnoreCase("TRUE") ||
				formattedInput.equalsIgnoreCase("Y") || formattedInput.equals("1")){
			return true;
		} else if (formattedInput.equalsIgnoreCase("NO") || formattedInput.equalsIgnoreCase("FALSE") ||
				formattedInput.equalsIgnoreCase("N") || formattedInput.equals("0")){
			return false;
		} else {
			// found unintended input, let them try again.
			return promptBoolean(prompt, defaultValue);
		}
	}
	
	public Integer promptInt(final String prompt, final Integer defaultValue){
		// A null default becomes the string "null", which empty input returns as the default;
		// any other unparseable input asks again.
		final String input = prompt(prompt,""+defaultValue);
		try {
			return Integer.parseInt(input);
		} catch (Exception e){
			return input.equals(""+defaultValue) ? defaultValue : promptInt(prompt, defaultValue);
		}
	}
	
	public Long promptLong(final String prompt, final Long defaultValue){
		// Same rules as promptInt: other unparseable input asks again.
		final String input = prompt(prompt,""+defaultValue);
		try {
			return Long.parseLong(input);
		} catch (Exception e){
			return input.equals(""+defaultValue) ? defaultValue : promptLong(prompt, defaultValue);
		}
	}
	
	
	public String readLine(){
		try {
			// Returns null at end of input; an IOException yields the literal string "bad input".
			final BufferedReader stdin = new BufferedReader(new InputStreamReader(
					System. in ));
			return stdin.readLine();
		} catch (IOException e) {
			return "bad input";
		}
	}
	
	public void printLine(){
		System.out.println();
	}
	
	
	public void printLine(String print){
		System.out.println(print);
	}
	
	
	/**
	 * A keystore counts as valid only if PKITool.getInstance accepts it; on failure the path and
	 * password are printed.
	 */
	public boolean testValid(KeyStoreConfig config) {
		try {
			PKITool.getInstance(config);
			return true;
		} catch (Exception e) {
			printLine(" Keystore was invalid, please try again.");
			printLine(" Your settings: "+config.getFile()+ " "+config.getPassword());
			printLine();
			return false;
		}
	}
	
	
	
	public boolean testValid(FileConfig fileConfig) {
		return testValid(new File(fileConfig.getFilename()));
	}
	

	/**
	 * Checks existence only, not readability or file type.
	 */
	public boolean testValid(File file){
		try {
			if (file.exists()){
				printLine("Found "+file.getAbsolutePath());
				printLine();
				return true;
			} else {
				printLine("File not found! "+file.getAbsolutePath());
				printLine();
				return false;
			}
		} catch (Exception e){
			printLine("Invalid file specified");
			return false;
		}
	}
	
	/**
	 * The connection is opened only as a test and closed in finally, ignoring close errors; only
	 * ConfigException counts as failure.
	 */
	public boolean testValid(JDBCConfig jdbc) {
		Connection conn = null;
		try {
			conn = ConfigTool.getConnection(jdbc);
			printLine("Test Connection successfull ! ");
			printLine("driver="+jdbc.getDriver());
			printLine("URL="+jdbc.getUrl());
			printLine("username="+jdbc.getUsername());
			printLine("password="+jdbc.getPassword());
			printLine();
			return true;
		} catch (ConfigException e) {
			printLine("Test Connection FAILED!");
			return false;
		} finally {
			if (conn!=null)
				try { conn.close();} catch (SQLException eaten){};
		}
	}
}
