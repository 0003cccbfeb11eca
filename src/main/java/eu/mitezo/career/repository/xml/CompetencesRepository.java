/*
 * Contract for reading the competence test: the parsed data, a profession's soft and hard
 * questions looked up by code, and descriptions chosen by scored points.
 */
package eu.mitezo.career.repository.xml;

import eu.mitezo.career.model.HardQuestion;
import eu.mitezo.career.model.SoftQuestion;
import eu.mitezo.career.repository.xml.model.XmlCompetencesTest;

import java.util.List;

import javax.xml.bind.JAXBException;

public interface CompetencesRepository {

    XmlCompetencesTest getData() throws JAXBException;

    /**
     * The parameter is a profession code; in the implementation an unknown code raises
     * IllegalArgumentException.
     */
    List<SoftQuestion> getRandomSoftQuestions(String profession) throws Exception;

    List<HardQuestion> getHardQuestions(String profession) throws Exception;

    String getSoftResultDesc(Integer scoredPoints) throws JAXBException;

    String getHardResultDesc(Integer scoredPoints) throws JAXBException;

}
