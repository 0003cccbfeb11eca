/*
 * Runs the XML competences repository against the program's real data: the question sets of
 * profession 351203, the error for an unknown code, and how a score picks its description.
 */
package eu.mitezo.career.repository.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.mitezo.career.model.HardQuestion;
import eu.mitezo.career.model.SoftQuestion;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CompetencesRepositoryImplTest {
    /**
     * Built with new rather than by Spring, so the test needs no application context.
     */
    private final CompetencesRepository repository = new CompetencesRepositoryImpl();

    @Test
    void questionsOfACodeComeBackWholeAndPktOdpNMakesANegativeScore() throws Exception {
        // Sorted so the comparison does not depend on the order the repository returns the
        // questions in.
        List<String> soft = repository.getRandomSoftQuestions("351203").stream()
                .map(SoftQuestion::getQuestion).sorted().collect(Collectors.toList());
        assertEquals(List.of("Jestem cierpliwy wobec użytkowników, którzy potrzebują pomocy.",
                "Potrafię logicznie rozwiązywać problemy.", "Potrafię samodzielnie zorganizować sobie pracę.",
                "Szybko uczę się nowych rzeczy."), soft);

        // toMap throws on a repeated question, so the size check below also shows the four hard
        // questions are distinct.
        Map<String, Boolean> hard = repository.getHardQuestions("351203").stream()
                .collect(Collectors.toMap(HardQuestion::getQuestion, HardQuestion::isNegativeScore));
        assertEquals(4, hard.size());
        // This question is expected to carry a negative score, so NO is its scoring answer.
        assertTrue(hard.get("Czy męczy Cię wielogodzinna praca przy ekranie?"));
        assertFalse(hard.get("Czy lubisz pracę przy komputerze?"));
    }

    @Test
    void unknownProfessionCodeThrows() {
        assertThrows(IllegalArgumentException.class, () -> repository.getHardQuestions("000000"));
    }

    @Test
    void aScoreEqualToAMaxTakesThatBandAndPastEveryMaxTheCatchAll() throws Exception {
        // 14 and 15 are expected to fall in different bands and 99 past all of them; trim() keeps
        // whitespace around the stored text out of the comparison.
        assertEquals("Twoje kompetencje miękkie są rozwinięte w stopniu podstawowym.", repository.getSoftResultDesc(14).trim());
        assertEquals("Twoje kompetencje miękkie są dobrze rozwinięte.", repository.getSoftResultDesc(15).trim());
        assertEquals("Twoje kompetencje miękkie są bardzo dobrze dopasowane do tego zawodu.", repository.getSoftResultDesc(99).trim());
        assertEquals("Masz wiele predyspozycji do tego zawodu.", repository.getHardResultDesc(9).trim());
    }
}
