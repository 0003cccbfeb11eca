/*
 * JAXB binding for one scoring threshold: a code, an upper point bound and a description element.
 */
package eu.mitezo.career.repository.xml.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class XmlThreshold {
    @XmlAttribute
    protected String kod;

    /**
     * An inclusive upper bound: a threshold matches when max >= points.
     */
    @XmlAttribute
    protected Integer max;

    @XmlElement(name = "opis")
    protected XmlString opis;
}
