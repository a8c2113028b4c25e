/*
 * Holds the settings of an ETL step loader file and is mapped to XML by JAXB through its fields.
 * The annotations set element names, their order and the namespace, and each field carries a
 * getter and setter pair for callers.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Config object to represent an ETL step loader configuration file.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETLStepLoaderConfig", namespace = "http://jalvivik.org/xml/res", propOrder = { 
	"codebookHibernateFile",
	"useRemoteLoader",
	"deleteFromPeerAndCodebook",
	"submissionHandlerURL",
	"leafHibernateFile"
})
@XmlRootElement(name = "ETLStepLoaderConfig", namespace="http://jalvivik.org/xml/res")
public class ETLStepLoaderConfig {
	
	// Field access means JAXB reads and writes these fields directly, so the names in propOrder
	// must match the field names.
	@XmlElement(required=false)
	protected FileConfig codebookHibernateFile = null;

	// Boxed, but the getter returns it unboxed and the setter takes a primitive, so the field must
	// be non-null when it is read.
	@XmlElement(required=false)
	protected Boolean useRemoteLoader = false;
	
	
	// Optional elements that are absent from the XML keep these starting values: false for the
	// flags and null for the file and URL settings.
	@XmlElement(required=false)
	protected boolean deleteFromPeerAndCodebook = false;
	
	@XmlElement(required=false)
	protected URLConfig submissionHandlerURL = null;
	
	@XmlElement(required=false)
	protected FileConfig leafHibernateFile = null;
	
	public boolean getUseRemoteLoader(){
		return this.useRemoteLoader;
	}
	
	public void setUseRemoteLoader(boolean useRemoteLoader){
		this.useRemoteLoader = useRemoteLoader;
	}
	
	public URLConfig getSubmissionHandlerURL(){
		return this.submissionHandlerURL;
	}
	
	public void setSubmissionHandlerURL(URLConfig submissionHandlerURL){
		this.submissionHandlerURL = submissionHandlerURL;
	}
	
	public FileConfig getCodebookHibernateFile(){
		return this.codebookHibernateFile;
	}
	
	public void setCodebookHibernateFile(FileConfig codebookHibernateFile){
		this.codebookHibernateFile = codebookHibernateFile;
	}
	
	public FileConfig getLeafHibernateFile(){
		return this.leafHibernateFile;
	}
	
	public void setLeafHibernateFile(FileConfig leafHibernateFile){
		this.leafHibernateFile = leafHibernateFile;
	}
	
	public boolean getDeleteFromPeerAndCodebook(){
		return this.deleteFromPeerAndCodebook;
	}
	
	public void setDeleteFromPeerAndCodebook(boolean deleteFromPeerAndCodebook){
		this.deleteFromPeerAndCodebook = deleteFromPeerAndCodebook;
	}
}
