package org.jalvivik.tools.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PipelineConfig complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PipelineConfig", namespace = "http://jalvivik.org/xml/res/etl", propOrder = {
    "streamingPipeline",
    "streamSize",
    "transformerStrategy",
    "extractorStepConfig",
    "transformationStepConfigs",
    "loaderStepConfigs"
})
@XmlRootElement(name = "PipelineConfig", namespace = "http://jalvivik.org/xml/res/etl")
public class PipelineConfig
{

  // The class's propOrder fixes the element order when marshalling and must name every field
  // mapped here, or JAXB rejects the class. The starting values below are defaults kept when an
  // element is absent from the XML.
  @XmlElement(required = false)
  protected Boolean streamingPipeline = false;
  @XmlElement(required = false)
  protected Integer streamSize = 1;
  // A free-form string; nothing in this class checks it against a set of strategy names.
  @XmlElement(required = false)
  protected String transformerStrategy = "AllDataItemsAtOnce";
  @XmlElement(required = true)
  protected PipelineStepConfig extractorStepConfig;
  // Has no @XmlElement, but field access still maps it as an optional element.
  protected List<PipelineStepConfig> transformationStepConfigs;
  @XmlElement(required = true)
  protected List<PipelineStepConfig> loaderStepConfigs;

  // Leaves the three step fields null. The two list getters create empty lists on their first
  // call.
  public PipelineConfig()
  {

  }

  /**
   * Constructor that sets the references of member variables to the
   * values passed. Note that no deep copying of the child references
   * is made; simple reference setting.
   * 
   * @param extractorConfig A PipelineStepConfig object for this PipelineConfig
   * object to contain.
   * @param transformerConfigs A java.util.List of PipelineStepConfig objects.
   * @param loaderConfigs A java.util.List of PipelineStepConfig objects.
   */
  public PipelineConfig(PipelineStepConfig extractorConfig,
        List<PipelineStepConfig> transformerConfigs,
        List<PipelineStepConfig> loaderConfigs)
  {
    // References are stored as given, so later changes to the caller's lists show up here. A null
    // list is replaced by an empty one on the first getter call.
    this.extractorStepConfig = extractorConfig;
    this.transformationStepConfigs = transformerConfigs;
    this.loaderStepConfigs = loaderConfigs;
  }

  /**
   * Gets the value of the streamingPipeline property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public Boolean isStreamingPipeline() {
    return streamingPipeline;
  }

  /**
   * Sets the value of the streamingPipeline property.
   * 
   * @param value possible object is Boolean
   *     
   */
  public void setStreamingPipeline(Boolean value) {
    this.streamingPipeline = value;
  }
  
  /**
   * Gets the value of the streamSize property.
   * 
   * @return
   *     possible object is
   *     {@link Integer }
   *     
   */
  public Integer getStreamSize() {
    return streamSize;
  }

  /**
   * Sets the value of the streamSize property.
   * 
   * @param value possible object is Integer
   *     
   */
  public void setStreamSize(Integer value) {
    this.streamSize = value;
  }

  
  /**
   * Gets the value of the extractorStepConfig property.
   * 
   * @return
   *     possible object is
   *     {@link PipelineStepConfig }
   *     
   */
  public PipelineStepConfig getExtractorStepConfig() {
    return extractorStepConfig;
  }

  /**
   * Sets the value of the extractorStepConfig property.
   * 
   * @param value possible object is PipelineStepConfig
   *     
   */
  public void setExtractorStepConfig(PipelineStepConfig value) {
    this.extractorStepConfig = value;
  }

  /**
   * Gets the value of the transformationStepConfigs property.
   * 
   * <p>This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the transformationStepConfigs property.
   * 
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getTransformationStepConfigs().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link PipelineStepConfig }
   * 
   * 
   * @return java.util.List a live list returned by reference.
   */
  public synchronized List<PipelineStepConfig> getTransformationStepConfigs() {
    // Synchronized so that two first callers cannot each create a list and lose one set of
    // additions. The returned list itself has no locking.
    if (transformationStepConfigs == null) {
        transformationStepConfigs = new ArrayList<>();
    }
    return this.transformationStepConfigs;
  }

  /**
   * Gets the value of the loaderStepConfigs property.
   * 
   * <p>This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the loaderStepConfigs property.
   * 
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getLoaderStepConfigs().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link PipelineStepConfig }
   * 
   * 
   * @return java.util.List a live list returned by reference.
   */
  public synchronized List<PipelineStepConfig> getLoaderStepConfigs() {
    // Same lazy creation as getTransformationStepConfigs.
    if (loaderStepConfigs == null) {
      loaderStepConfigs = new ArrayList<PipelineStepConfig>();
    }
    return this.loaderStepConfigs;
  }

  public String getTransformerStrategy() {
    return transformerStrategy;
  }

  public void setTransformerStrategy(String transformationStrategy) {
    this.transformerStrategy = transformationStrategy;
  }

}
