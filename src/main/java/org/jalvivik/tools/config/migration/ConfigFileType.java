/*
 * Ties each config module to the class that reads each known version of its XML file and to the
 * migrators between versions. RoutingTable is the only constant, with readers for 1.8 and 1.9 and
 * a single 1.8 to 1.9 step. A migration reads the source text with JAXB into the class registered
 * for transition.from, looks up the migrator for that exact transition and applies it. The writer
 * overload then marshals the result back out. Versions or transitions that are not registered
 * raise MigrationException.
 */
package org.jalvivik.tools.config.migration;

import java.io.Reader;
import java.io.Writer;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.jalvivik.tools.JAXBUtils;
import org.jalvivik.tools.Util;
import org.jalvivik.tools.config.Module;
import org.jalvivik.tools.config.RoutingTableConfig;
import org.jalvivik.tools.config.migration.oldversions.RoutingTableConfig_OneEight;

/**
 * Represents different types of configuration files and their possible 
 * implementations across versions. 
 */
public enum ConfigFileType {
    /**
     * Both maps come from static helpers at the bottom, which run while this constant is
     * constructed.
     */
    RoutingTable(Module.routingtable, makeRoutingTableImplementationMap(),
	    makeRoutingTableMigrationMap());
      
    // ---- Fields ----
    public final Module module;
    private final Map<Version, Class<?>> implementations;
    private final Map<Transition, Migrator<?, ?>> migrations;
    
    // ---- Constructors:
    ConfigFileType(Module module, Map<Version, Class<?>> implementations, Map<Transition, Migrator<?, ?>> migrations) {
	assert(module!=null);
	assert(implementations!=null);
	assert(migrations!=null);
	this.module = module;
	this.implementations = implementations;
	this.migrations = migrations;
    }

    public final static ConfigFileType of(String name) {
	if (name == null)
	    throw new IllegalArgumentException("Null name passed in");
	
	// Upper-casing both sides makes the match case-insensitive, so "routingtable" and
	// "RoutingTable" both select this constant.
	if (Module.routingtable.name().toUpperCase().equals(name.toUpperCase()))
	    return ConfigFileType.RoutingTable;
	throw new IllegalArgumentException("Unknown config file type '" + name + "'");
    }
    
    // ---- Migrators ----
    
    public <Src, Dst> void migrate(Reader reader, Transition transition, Writer writer)
	    throws MigrationException {
	assert (writer != null);
	// The loaded and migrated object is produced in full before anything is written, so a load or
	// migration failure leaves the writer untouched.
	Dst result = migrate(reader, transition);
	try {            
            JAXBUtils.marshalToWriter(result, writer);
        } catch (JAXBException e) {
            throw new MigrationException("Couldn't marshall results: ", e);
        }
    }

    public <Src, Dst> Dst migrate(Reader reader, Transition transition) throws MigrationException {
	assert(reader != null);
	assert(transition != null);	
	
	// The Object cast makes the compiler pick the generic Src overload below rather than calling
	// this Reader overload again.
	return migrate((Object) load(reader, getImplementationClass(transition.from)), transition);
    }
    
    @SuppressWarnings("unchecked")
    public <Src, Dst> Dst migrate(Src src, Transition transition)
	    throws MigrationException {
	assert (transition != null);	
	// The loaded object is returned as-is and only cast to the caller's Dst type.
	if (transition.isIdentity())
	    // ie. nothing to do...
	    return (Dst) src;
	
	// The cast to the requested types is unchecked, so a source object of the wrong class only
	// fails inside the migrator.
	Migrator<Src, Dst> migrator = getMigrator(transition);
	return migrator.migrate(src);
    }
    
    private final <T> T load(Reader reader, Class<T> clazz) throws MigrationException {
	try {            
            return JAXBUtils.unmarshal(reader, clazz);
        } catch (JAXBException e) {
            throw new MigrationException("Couldn't load resource to be migrated: ", e);
        }
    }
    
    // ---- Helpers ----
    @SuppressWarnings("unchecked")
    <Src, Dst> Migrator<Src, Dst> getMigrator(Transition transition) throws MigrationException {
	// Only transitions registered exactly are found. There is no chaining through intermediate
	// versions.
	if (migrations.containsKey(transition)) 
	    return (Migrator<Src, Dst>) migrations.get(transition);
	throw new MigrationException("Can't migrate " + module + " from version " + 
		transition.from + " to version " + transition.to);
    }
    
    public Class<?> getImplementationClass(Version version) throws MigrationException {
	if (implementations.containsKey(version)) 
	    return implementations.get(version);        
	throw new MigrationException("Unknown version: '" + version + "'");
    }

    public Set<Version> getKnownVersions() {
	// This is the map's own key set, so its iteration follows enum order: OneEight, then OneNine.
	return this.implementations.keySet();
    }
      
    // ---- Data setup ----

      private final static Map<Version, Class<?>> makeRoutingTableImplementationMap() {
  	// An EnumMap keyed by Version keeps the versions in declaration order.
  	EnumMap<Version, Class<?>> result = Util.makeEnumMap(Version.class);
  	result.put(Version.OneEight, RoutingTableConfig_OneEight.class);
  	result.put(Version.OneNine, RoutingTableConfig.class);
  	return result;
      }
      
      private final static Map<Transition, Migrator<?, ?>> makeRoutingTableMigrationMap() {
  	Map<Transition, Migrator<?, ?>> result = Util.makeHashMap();  	
        result.put(Transition.OneEightToOneNine, Migrators.ForRoutingTableConfig.fromOneEight);
        return result;
    }
    
}
