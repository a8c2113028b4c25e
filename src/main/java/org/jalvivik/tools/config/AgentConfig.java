/*
 * Holds the endpoints, peer group, wait limit and polling rate an agent needs, as an immutable
 * value that JAXB binds field by field to and from XML in the agent namespace. Every change goes
 * through a with* method that builds a new instance via the public constructor, which substitutes
 * defaults for a null wait time or polling frequency. The static Default and the
 * makeMinimalAgentConfig factories start from the private no-argument constructor, so they carry
 * null endpoints and the default timing values. equals and hashCode both cover all six fields, so
 * two configs built from the same values compare equal and hash alike.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jalvivik.tools.Durations;

/**
 * Class AgentConfig captures the basic config required to support an SPIN
 * client/agent of some kind.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentConfig", namespace = "http://jalvivik.org/xml/res/agent")
@XmlRootElement(name = "AgentConfig", namespace = "http://jalvivik.org/xml/res/agent")
public final class AgentConfig {
    /**
     * Substituted by the constructor whenever a null polling frequency is passed, including from
     * the no-argument constructor.
     */
    public final static Float defaultPollingFrequency = 1f;
    /**
     * Likewise substituted for a null wait time, so getMaxWaitTime returns this unless another
     * value was set.
     */
    public final static Long  defaultMaxWaitTime      = 90 * Durations.InMilliseconds.oneSecond; // 90 seconds
    /**
     * Field access means JAXB reads and writes these final fields directly; the class has no
     * setters.
     */
    @XmlElement(name = "rootAggregatorEndpoint", required = true)
    private final EndpointConfig rootAggregatorEndpoint;
    // pointer to the node that we actually connect to.
    @XmlElement(name = "nodeConnectorEndpoint", required = true)
    private final EndpointConfig nodeConnectorEndpoint;
    /**
     * Optional in XML; a null here is stored as is, unlike the two timing fields.
     */
    @XmlElement(name = "peerGroupToQuery", required = false)
    private final String         peerGroupToQuery;
    @XmlElement(name = "authEndpoint", required = false)
    private final EndpointConfig authEndpoint;
    // Max wait time for response before we should give up on a given query.
    @XmlElement(name = "maxWaitTime", required = false)
    private final Long           maxWaitTime;
    /**
     * Only withPollingFrequency rejects values at or below zero; the constructor stores any
     * non-null value it is given.
     */
    @XmlElement(name = "pollingFrequency", required = false)
    private final Float          pollingFrequency;
    /**
     * Built after the two defaults above in textual order; if moved above them, they would still
     * be null during its construction and it would end up with null timing values. The with*
     * methods called on it return new instances and leave it unchanged.
     */
    public final static AgentConfig Default = new AgentConfig();

    /**
     * Gives JAXB and the factories a starting point with every endpoint and the peer group null.
     */
    private AgentConfig() {
        this(null, null, null, null, defaultMaxWaitTime, defaultPollingFrequency);
    }

    /**
     * Stores the endpoint and peer-group arguments as given, including null; only the two timing
     * values get defaults.
     */
    public AgentConfig(EndpointConfig rootAggregatorEndpoint, EndpointConfig nodeConnectorEndpoint,
            String peerGroupToQuery, EndpointConfig authEndpoint, Long maxWaitTime, Float pollingFrequency) {

        this.rootAggregatorEndpoint = rootAggregatorEndpoint;
        this.nodeConnectorEndpoint = nodeConnectorEndpoint;
        this.peerGroupToQuery = peerGroupToQuery;
        this.authEndpoint = authEndpoint;

        // null wait time and polling frequency fall back to the defaults
        this.maxWaitTime = maxWaitTime == null ? defaultMaxWaitTime : maxWaitTime;
        this.pollingFrequency = pollingFrequency == null ? defaultPollingFrequency
                : pollingFrequency;
    }

    /**
     * Builds a new instance holding the same field values; the EndpointConfig objects are shared
     * with the original, not duplicated. A null argument yields null rather than an exception.
     */
    public static AgentConfig copyOf(AgentConfig other) {
        if (other == null) {
            return null;
        }
        else {
            return new AgentConfig(other.rootAggregatorEndpoint, other.nodeConnectorEndpoint,
                    other.peerGroupToQuery, other.authEndpoint, other.maxWaitTime, other.pollingFrequency);
        }
    }

    /**
     * Returns whether the node connector endpoint is a non-local endpoint with a non-empty
     * address, in which case a remote cache should be used.
     * 
     * @return true if a remote cache should be used
     */
    public boolean shouldUseRemoteCache() {
        // All three checks must hold: a Local endpoint returns false whatever its address, and a
        // non-local endpoint with an empty address also returns false. A null endpoint
        // short-circuits to false before any method is called on it.
        return nodeConnectorEndpoint != null
                && nodeConnectorEndpoint.getEndpointType() != EndpointType.Local
                && nodeConnectorEndpoint.getAddress().length() > 0;
    }

    public EndpointConfig getRootAggregatorEndpoint() {
        return this.rootAggregatorEndpoint;
    }

    /**
     * Each with* method copies the other five fields unchanged into a new instance, so chained
     * calls accumulate changes without touching the receiver.
     */
    public AgentConfig withRootAggregatorEndpoint(EndpointConfig newAggregatorEndpoint) {
        return new AgentConfig(newAggregatorEndpoint, this.nodeConnectorEndpoint,
                this.peerGroupToQuery, this.authEndpoint, this.maxWaitTime, this.pollingFrequency);
    }

    public String getPeerGroupToQuery() {
        return this.peerGroupToQuery;
    }

    public AgentConfig withPeerGroupToQuery(String newPeerGroupToQuery) {
        return new AgentConfig(this.rootAggregatorEndpoint, this.nodeConnectorEndpoint,
                newPeerGroupToQuery, this.authEndpoint, this.maxWaitTime, this.pollingFrequency);
    }

    public EndpointConfig getAuthEndpoint() {
        return authEndpoint;
    }

    public AgentConfig withAuthEndpoint(EndpointConfig newAuthEndpoint) {
        return new AgentConfig(this.rootAggregatorEndpoint, this.nodeConnectorEndpoint,
                this.peerGroupToQuery, newAuthEndpoint, this.maxWaitTime, this.pollingFrequency);
    }

    public final EndpointConfig getNodeConnectorEndpoint() {
        return this.nodeConnectorEndpoint;
    }

    public final AgentConfig withNodeConnectorEndpoint(EndpointConfig newEntryPoint) {
        return new AgentConfig(this.rootAggregatorEndpoint, newEntryPoint, this.peerGroupToQuery,
                this.authEndpoint, this.maxWaitTime, this.pollingFrequency);
    }

    /**
     * Unboxes the stored Long; the constructor replaces null with the default, so an instance
     * built through it always has a value here.
     */
    public final long getMaxWaitTime() {
        return this.maxWaitTime;
    }

    /**
     * Takes a primitive, so null cannot be passed here to restore the default, and the value is
     * not range-checked.
     */
    public final AgentConfig withMaxWaitTime(long newMaxWaitTime) {
        return new AgentConfig(this.rootAggregatorEndpoint, this.nodeConnectorEndpoint,
                this.peerGroupToQuery, this.authEndpoint, newMaxWaitTime, this.pollingFrequency);
    }

    public final Float getPollingFrequency() {
        return this.pollingFrequency;
    }

    public final AgentConfig withPollingFrequency(Float newPollingFrequency) {
        // Checks before building, so an invalid value throws IllegalArgumentException and no
        // instance is created; null passes the check and the constructor then substitutes the
        // default.
        guardPollingFrequencyIsAllowedValue(newPollingFrequency);
        return new AgentConfig(this.rootAggregatorEndpoint, this.nodeConnectorEndpoint,
                this.peerGroupToQuery, this.authEndpoint, this.maxWaitTime, newPollingFrequency);
    }

    private static void guardPollingFrequencyIsAllowedValue(Float pollingFrequency) {
        // For example, 0.5f passes while 0f and -1f throw.
        if (pollingFrequency != null && pollingFrequency <= 0f) {
            throw new IllegalArgumentException("polling frequency must be > 0");
        }
    }

    /**
     * Creates the minimum requisite config, querying the given peer group.
     */
    public static AgentConfig makeMinimalAgentConfig(String peerGroupToQuery) {
        return makeMinimalAgentConfig(peerGroupToQuery, null);
    }

    public static AgentConfig makeMinimalAgentConfig(String peerGroupToQuery, Long maxWaitTime) {
        // Starts from the no-argument constructor, so every endpoint stays null and the timing
        // fields hold their defaults.
        AgentConfig result = new AgentConfig().withPeerGroupToQuery(peerGroupToQuery);
        // A null wait time keeps the default already set; the one-argument overload always takes
        // this path.
        if (maxWaitTime != null) {
            return result.withMaxWaitTime(maxWaitTime);
        }
        else {
            return result;
        }
    }

    @Override
    public int hashCode() {
        // Combines the six fields in a fixed order, counting a null as 0, over the same fields
        // equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((authEndpoint == null) ? 0 : authEndpoint.hashCode());
        result = prime * result + ((maxWaitTime == null) ? 0 : maxWaitTime.hashCode());
        result = prime * result
                + ((nodeConnectorEndpoint == null) ? 0 : nodeConnectorEndpoint.hashCode());
        result = prime * result + ((peerGroupToQuery == null) ? 0 : peerGroupToQuery.hashCode());
        result = prime * result + ((pollingFrequency == null) ? 0 : pollingFrequency.hashCode());
        result = prime * result
                + ((rootAggregatorEndpoint == null) ? 0 : rootAggregatorEndpoint.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this exact-class test is equivalent to an instanceof check.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AgentConfig other = (AgentConfig) obj;
        if (authEndpoint == null) {
            if (other.authEndpoint != null) {
                return false;
            }
        }
        else if (!authEndpoint.equals(other.authEndpoint)) {
            return false;
        }
        if (maxWaitTime == null) {
            if (other.maxWaitTime != null) {
                return false;
            }
        }
        else if (!maxWaitTime.equals(other.maxWaitTime)) {
            return false;
        }
        if (nodeConnectorEndpoint == null) {
            if (other.nodeConnectorEndpoint != null) {
                return false;
            }
        }
        else if (!nodeConnectorEndpoint.equals(other.nodeConnectorEndpoint)) {
            return false;
        }
        if (peerGroupToQuery == null) {
            if (other.peerGroupToQuery != null) {
                return false;
            }
        }
        else if (!peerGroupToQuery.equals(other.peerGroupToQuery)) {
            return false;
        }
        // Float.equals compares bit patterns, so 0.0f and -0.0f differ here while two NaN values
        // count as equal.
        if (pollingFrequency == null) {
            if (other.pollingFrequency != null) {
                return false;
            }
        }
        else if (!pollingFrequency.equals(other.pollingFrequency)) {
            return false;
        }
        if (rootAggregatorEndpoint == null) {
            if (other.rootAggregatorEndpoint != null) {
                return false;
            }
        }
        else if (!rootAggregatorEndpoint.equals(other.rootAggregatorEndpoint)) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        // Prints every field, with a null shown as the text null.
        return "AgentConfig [rootAggregatorEndpoint=" + rootAggregatorEndpoint
                + ", nodeConnectorEndpoint=" + nodeConnectorEndpoint + ", peerGroupToQuery="
                + peerGroupToQuery + ", authEndpoint=" + authEndpoint + ", maxWaitTime="
                + maxWaitTime + ", pollingFrequency=" + pollingFrequency + "]";
    }
}
