/*
 * JAXB binding for a single question: its element text becomes the question and one attribute
 * marks the counted response.
 */
package eu.mitezo.career.repository.xml.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType()
public class XmlQuestion {
    @XmlValue
    private String text;

    /**
     * Kept as raw text; the hard-question mapping compares it with "N".
     */
    @XmlAttribute(name = "pkt-odp")
    private String countedResponse;
}
