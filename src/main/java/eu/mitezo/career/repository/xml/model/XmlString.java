/*
 * JAXB mapping of an element holding only text: the element's text content becomes value.
 */
package eu.mitezo.career.repository.xml.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class XmlString {
    @XmlValue
    protected String value;
}
