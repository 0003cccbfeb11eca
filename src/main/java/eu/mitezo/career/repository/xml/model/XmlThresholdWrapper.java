/*
 * Groups the two threshold lists, soft and hard, each read from its own wrapper element of
 * repeated threshold entries.
 */
package eu.mitezo.career.repository.xml.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType()
public class XmlThresholdWrapper {
    /**
     * List order matters, because the result lookups return the first threshold that matches.
     */
    @XmlElementWrapper(name = "kompetencje-miekkie", required = true)
    @XmlElement(name = "prog")
    protected List<XmlThreshold> softCompetencesThresholds;

    @XmlElementWrapper(name = "kompetencje-twarde", required = true)
    @XmlElement(name = "prog")
    protected List<XmlThreshold> hardCompetencesThresholds;
}
