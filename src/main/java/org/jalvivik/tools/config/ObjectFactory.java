package org.jalvivik.tools.config;

import java.io.File;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface
 * and Java element interface generated in the org.jalvivik.tools.config package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@Deprecated
@XmlRegistry
public class ObjectFactory {
  
  /**
   * Create a new ObjectFactory that can be used to create new
   * instances of schema derived classes for package: org.jalvivik.tools.config.
   */
  public ObjectFactory() {
  }
  
  /**
   * Returns a new copy of Default, so callers never hold the shared instance; copyOf recomputes
   * its version.
   */
  public NodeConfig createServicesConfig()
  {
      return NodeConfig.copyOf(NodeConfig.Default);
  }
  
  /**
   * Returns the shared AgentConfig.Default itself, not a copy, so every caller gets the same
   * object.
   */
  public AgentConfig createAgentConfig() {
    return AgentConfig.Default;
  }
  
  public KeyStoreConfig createKeyStoreConfig()
  {
    return new KeyStoreConfigBuilder(new File(""), "password").build();
  }
  
  public QueryTypeConfig createQueryTypeConfig() {
    // Both fields are null. Putting such an entry in a NodeConfig's queries makes hasQueryType
    // throw.
    return new QueryTypeConfig(null, null);
  }
  
  /**
   * Factory method for creating new blank PeerGroupConfig objects.
   * @return A new, blank PeerGroupConfig object.
   */
  public PeerGroupConfig createPeerGroupConfig()
  {
      return new PeerGroupConfig();
  }

  public ETLStepLoaderConfig createETLConfig()
  {
      return new ETLStepLoaderConfig();
  }
    
  /**
   * Factory method for creating new blank PipelineConfig objects.
   * @return A new, blank PipelineConfig object.
   */
  public PipelineConfig createPipelineConfig()
  {
      return new PipelineConfig();
  }

  /**
   * Factory method for creating new blank PipelineStepConfig objects.
   * @return A new, blank PipelineStepConfig object.
   */
  public PipelineStepConfig createPipelineStepConfig()
  {
      return new PipelineStepConfig();
  }

  /**
   * Factory method for creating new blank RoutingTableConfig objects.
   * @return A new, blank RoutingTableConfig object.
   */
  public RoutingTableConfig createRoutingTableConfig()
  {
      return new RoutingTableConfig();
  }

  public JDBCConfig createJDCBConfig()
  {
      return new JDBCConfig();
  }
}
