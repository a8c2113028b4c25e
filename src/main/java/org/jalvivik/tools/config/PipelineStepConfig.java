package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * This class holds information relative to any extractor, transfomer, or loader
 * step in a pipeline.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PipelineStepConfig", 
         namespace = "http://jalvivik.org/xml/res/etl",
         propOrder = {
    "any"
})
@XmlRootElement(name = "PipelineStepConfig", namespace = "http://jalvivik.org/xml/res/etl")
public class PipelineStepConfig
{
  // Captures a child element that has no declared mapping as a raw DOM Element. Its content is not
  // checked here.
  @XmlAnyElement
  protected Element any;
  // Written as an XML attribute, not an element. required=true only shapes the schema, so an
  // unmarshalled step can still have a null className.
  @XmlAttribute(required=true)
  protected String className;

  /**
   * Gets the value of the any property.
   * 
   * @return
   *     possible object is
   *     {@link Element }
   *     
   */
  public Element getAny() {
    return any;
  }

  /**
   * Sets the value of the any property.
   * 
   * @param value possible object is Element
   *     
   */
  public void setAny(Element value) {
    this.any = value;
  }

  /**
   * Gets the value of the className property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getClassName() {
    return className;
  }

  /**
   * Sets the value of the className property.
   * 
   * @param value possible object is String
   *     
   */
  public void setClassName(String value) {
    this.className = value;
  }

}
