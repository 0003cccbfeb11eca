/*
 * JAXB mapping of one profession area element: its kod and nazwa attributes fill code and name,
 * and each nested zawod element becomes one XmlProfession in professions, in document order.
 */
package eu.mitezo.career.repository.xml.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class XmlProfessionArea {
    @XmlAttribute(name = "kod")
    protected String code;

    @XmlAttribute(name = "nazwa")
    protected String name;

    @XmlElement(name = "zawod")
    protected List<XmlProfession> professions;
}
