/*
 * Root JAXB binding of the competence test document, holding the score thresholds and the
 * profession areas; Lombok generates the getters the repository uses.
 */
package eu.mitezo.career.repository.xml.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "test-kompetencji")
public class XmlCompetencesTest {

    @XmlElement(name = "progi", required = true)
    protected XmlThresholdWrapper thresholds;

    /**
     * The areas sit inside one wrapper element, with each area as a repeated child element.
     */
    @XmlElementWrapper(name = "obszary-zawodowe", required = true)
    @XmlElement(name = "obszar-zawodowy")
    protected List<XmlProfessionArea> professionAreas;

}
