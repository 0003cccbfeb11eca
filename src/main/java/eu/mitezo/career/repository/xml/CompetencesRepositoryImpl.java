/*
 * Parses the competence test XML from the classpath once and caches it. Each lookup reads that
 * cached tree. Question lookups find a profession by code across all profession areas and return
 * its questions converted to model objects in shuffled order. Result descriptions pick a threshold
 * from the soft or hard threshold list by comparing scored points with each threshold's max.
 */
package eu.mitezo.career.repository.xml;

import eu.mitezo.career.model.HardQuestion;
import eu.mitezo.career.model.SoftQuestion;
import eu.mitezo.career.repository.xml.model.XmlCompetencesTest;
import eu.mitezo.career.repository.xml.model.XmlProfession;
import eu.mitezo.career.repository.xml.model.XmlProfessionArea;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.springframework.stereotype.Repository;

@Repository
public class CompetencesRepositoryImpl implements CompetencesRepository {
    /**
     * Null until the first getData call, then reused for the life of this bean.
     */
    private XmlCompetencesTest ct;

    @Override
    public XmlCompetencesTest getData() throws JAXBException {
        // The XML is unmarshalled only on the first call; later calls return the same object.
        if (ct == null) {
            JAXBContext jc = JAXBContext.newInstance(XmlCompetencesTest.class);
            Unmarshaller u = jc.createUnmarshaller();
            ct = (XmlCompetencesTest) u.unmarshal(XmlCompetencesTest.class.getResourceAsStream("/test-kompetencji.xml"));
        }

        return ct;
    }

    @Override
    public List<SoftQuestion> getRandomSoftQuestions(String professionCode) throws Exception {
        XmlProfession profession = getProfession(professionCode);

        // Each XML question keeps only its text; shuffling the new list changes the order on every
        // call, never the cached data.
        List<SoftQuestion> result = profession.getSoftCompetenceQuestions().stream().map(q -> SoftQuestion.of(q.getText())).collect(Collectors.toList());

        Collections.shuffle(result);

        return result;
    }

    private XmlProfession getProfession(String professionCode) throws JAXBException {
        Optional<XmlProfession> profession = Optional.empty();
        for (XmlProfessionArea pa : this.getData().getProfessionAreas()) {
            // Areas and professions are searched in document order and the first code match wins;
            // a null code matches nothing and ends in the exception below.
            profession = pa.getProfessions().stream().filter(prof -> prof.getCode().equals(professionCode)).findFirst();
            if (profession.isPresent())
                return profession.get();
        }

        // Reached when no area holds the code, including when there are no areas to search.
        throw new IllegalArgumentException("No profession with code: " + professionCode);
    }

    @Override
    public List<HardQuestion> getHardQuestions(String professionCode) throws Exception {
        // The boolean is true only when the question's pkt-odp attribute is exactly "N"; a missing
        // attribute gives false.
        List<HardQuestion> result = getProfession(professionCode).getHardCompetenceQuestions().stream()
                .map(q -> HardQuestion.of(q.getText(), "N".equals(q.getCountedResponse())))
                .collect(Collectors.toList());

        Collections.shuffle(result);

        return result;

    }

    // first threshold whose max covers the points, or the "IV" one
    @Override
    public String getSoftResultDesc(Integer points) throws JAXBException {
        // Thresholds are tested in document order: with maxes 10 and 20 before the IV entry, 15
        // points fails 10, matches 20, and returns that description. If nothing matches, get()
        // throws NoSuchElementException, and null points fail on unboxing.
        return getData().getThresholds().getSoftCompetencesThresholds().stream().filter(t -> t.getMax() >= points || t.getKod().equals("IV")).findFirst().get().getOpis().getValue();
    }

    // first threshold whose max covers the points, or the "III" one
    @Override
    public String getHardResultDesc(Integer points) throws JAXBException {
        // Same order rule as for soft results; for example, 25 points with maxes 10 and 20 falls
        // through to the III entry if it comes later in the list.
        return getData().getThresholds().getHardCompetencesThresholds().stream().filter(t -> t.getMax() >= points || t.getKod().equals("III")).findFirst().get().getOpis().getValue();
    }
}
