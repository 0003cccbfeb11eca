/*
 * JAXB binding for one profession: its code and name come from attributes, and its soft and hard
 * question lists come from separate wrapper elements.
 */
package eu.mitezo.career.repository.xml.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class XmlProfession {
    /**
     * This is the value getProfession compares with the requested code.
     */
    @XmlAttribute(name = "kod")
    protected String code;

    @XmlAttribute(name = "nazwa")
    protected String name;

    /**
     * Both lists use the same child element name; only the enclosing wrapper element decides which
     * list a question joins.
     */
    @XmlElementWrapper(name = "kompetencje-miekkie")
    @XmlElement(name = "pytanie")
    protected List<XmlQuestion> softCompetenceQuestions;

    @XmlElementWrapper(name = "kompetencje-twarde")
    @XmlElement(name = "pytanie")
    protected List<XmlQuestion> hardCompetenceQuestions;

}
