/*
 * Drives the program end to end through its window: the start screen, the profession chooser with
 * its tree, filter and tooltips, the soft and hard steps with their missing-answer warnings and
 * scrolling, the result bands, and the ways back to the chooser. Each test starts from the fresh
 * window FxTest opens.
 */
package eu.mitezo.career.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.mitezo.career.utils.AppProfile;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

/**
 * The jobs of the program, clicked through its real views and data.
 */
class JobsTest extends FxTest {
    private static final String MECHANIC = "Mechanik pojazdów samochodowych";

    @Test
    void startScreenButtonDocksTheChooser() throws Exception {
        assertEquals("Doradca zawodowy", stage.getTitle());
        click("Wybierz zawód");
        assertNotNull(node("#professionFilteredTree"));
        assertFalse(node("#examHeader").isVisible());
    }

    @Test
    void chooserShowsAreasWithTheirProfessions() throws Exception {
        click("Wybierz zawód");
        TreeView<?> tree = node("#professionFilteredTree");
        List<? extends TreeItem<?>> areas = tree.getRoot().getChildren();
        assertEquals(List.of("Obszar mechaniczny", "Obszar elektryczno-elektroniczny"), names(areas));
        // The first area starts expanded and the second collapsed, so cell() below can find the
        // first area's professions as rendered tree cells.
        assertTrue(areas.get(0).isExpanded());
        assertFalse(areas.get(1).isExpanded());
        assertEquals(List.of(MECHANIC, "Ślusarz*"), names(areas.get(0).getChildren()));
        // Ślusarz* has a tooltip and the mechanic none.
        assertNotNull(cell("Ślusarz*").getTooltip());
        assertNull(cell(MECHANIC).getTooltip());
    }

    @Test
    void filterNarrowsTheTreeIgnoringCaseAndClearingRestoresIt() throws Exception {
        click("Wybierz zawód");
        TreeView<?> tree = node("#professionFilteredTree");
        TextField filter = node("#professionFilterTF");
        // Upper-case INFORM still matches Technik informatyk, and the mechanical area, with no
        // matching profession left, disappears.
        act(() -> filter.setText("INFORM"));
        assertEquals(List.of("Obszar elektryczno-elektroniczny"), names(tree.getRoot().getChildren()));
        assertEquals(List.of("Technik informatyk"), names(tree.getRoot().getChildren().get(0).getChildren()));
        act(() -> filter.setText(""));
        // An empty filter shows every item again: two areas, two professions in the first.
        assertEquals(2, tree.getRoot().getChildren().size());
        assertEquals(2, tree.getRoot().getChildren().get(0).getChildren().size());
    }

    @Test
    void choosingAProfessionOpensTheSoftStepAndAnAreaIsRefused() throws Exception {
        click("Wybierz zawód");
        // An area folder is not a profession, so Dalej shows a warning and the chooser stays.
        select("Obszar mechaniczny");
        click("Dalej");
        assertTrue(warningShown("Wybierz zawód!"));
        assertNotNull(node("#professionFilteredTree"));

        select("Ślusarz*");
        click("Dalej");
        assertEquals("Ślusarz*", ((Text) node("#selectedProfession")).getText());
        assertTrue(node("#examHeader").isVisible());
        assertTrue(node("#interruptTest").isVisible());
        assertEquals(4, ((VBox) node("#questionsContainer")).getChildren().size());
    }

    @Test
    void softStepWarnsAndScrollsToAnUnratedQuestion() throws Exception {
        startExam(MECHANIC);
        VBox questions = node("#questionsContainer");
        ScrollPane pane = node("#questionsScrollPane");
        // A low max height makes the questions overflow the viewport, so the pane has room to
        // scroll.
        act(() -> pane.setMaxHeight(120));
        // Rates only the first three of the four questions, leaving the last unrated.
        answer("1", 3);
        click("Dalej");
        assertTrue(warningShown("Brak odpowiedzi."));
        assertNotNull(questions.getScene());
        // Vvalue above zero shows the pane scrolled down toward the unrated question.
        assertTrue(pane.getVvalue() > 0);

        answer("1", 4);
        click("Dalej");
        // The old container leaving the scene shows the soft step was replaced; the new one offers
        // Tak and Nie.
        assertNull(questions.getScene());
        assertEquals(List.of("Tak", "Nie"), labels(node("#questionsContainer")));
    }

    @Test
    void hardStepWarnsAndScrollsToAnUnansweredQuestion() throws Exception {
        startExam(MECHANIC);
        answer("6", 4);
        click("Dalej");
        ScrollPane pane = node("#questionsScrollPane");
        // The pane is looked up and shrunk only after reaching the hard step, so the test scrolls
        // the one the hard questions sit in.
        act(() -> pane.setMaxHeight(120));
        answer("Tak", 3);
        click("Dalej");
        assertTrue(warningShown("Brak odpowiedzi."));
        assertTrue(pane.getVvalue() > 0);

        answer("Tak", 4);
        click("Dalej");
        assertNotNull(node("#softTextResult"));
    }

    @Test
    void wholeExamShowsTheBandsThenNewExamAndInterruptGoBackToTheChooser() throws Exception {
        startExam(MECHANIC);
        answer("1", 4);
        click("Dalej");
        answer("Tak", 4);
        click("Dalej");
        // Rating all four soft questions 1 and answering Tak to all four hard ones leads to these
        // two bands for the mechanic.
        assertEquals("Twoje kompetencje miękkie są jeszcze słabo rozwinięte w tym zawodzie. Warto nad nimi popracować.",
                ((Text) node("#softTextResult")).getText());
        assertEquals("Masz część predyspozycji do tego zawodu.", ((Text) node("#hardTextResult")).getText());
        assertFalse(node("#interruptTest").isVisible());

        click("Nowy test");
        assertNotNull(node("#professionFilteredTree"));
        assertFalse(node("#examHeader").isVisible());

        select("Technik informatyk");
        click("Dalej");
        // This profession's soft step shows ratings again before the test breaks it off with
        // Przerwij test.
        assertTrue(labels(node("#questionsContainer")).contains("6"));
        click("Przerwij test");
        assertNotNull(node("#professionFilteredTree"));
        assertFalse(node("#examHeader").isVisible());
    }

    @Test
    void devProfileStartsEveryAnswerFilled() throws Exception {
        // Set after the window was opened, so only code run from here on can see the dev profile;
        // the finally block clears it so other tests run without it.
        System.setProperty("app.profile", AppProfile.PROFILE_DEV);
        try {
            startExam(MECHANIC);
            // Two Dalej clicks with no answer given still reach the results.
            click("Dalej");
            click("Dalej");
            assertEquals("Twoje kompetencje miękkie są bardzo dobrze dopasowane do tego zawodu.",
                    ((Text) node("#softTextResult")).getText());
        } finally {
            System.clearProperty("app.profile");
        }
    }

    private void startExam(String profession) throws Exception {
        click("Wybierz zawód");
        select(profession);
        click("Dalej");
    }

    /** Picks the answer with this label in each of the first questions of the current step. */
    private void answer(String label, int questions) throws Exception {
        VBox container = node("#questionsContainer");
        // limit keeps only the first sections of the container, and fire selects each radio button
        // whose text equals the label.
        act(() -> container.getChildren().stream().limit(questions)
                .flatMap(section -> section.lookupAll(".radio-button").stream())
                .map(RadioButton.class::cast)
                .filter(rb -> rb.getText().equals(label))
                .forEach(RadioButton::fire));
    }

    private static List<String> labels(Node questionSection) {
        // distinct collapses the repeated labels of many questions into one list of the answer
        // options offered.
        return questionSection.lookupAll(".radio-button").stream().map(rb -> ((RadioButton) rb).getText())
                .distinct().collect(Collectors.toList());
    }

    private static List<String> names(List<? extends TreeItem<?>> items) {
        return items.stream().map(i -> i.getValue().toString()).collect(Collectors.toList());
    }

    private TreeCell<?> cell(String text) {
        // Only tree cells currently rendered are searched, and orElseThrow fails the test when no
        // cell shows this text.
        return stage.getScene().getRoot().lookupAll(".tree-cell").stream().map(c -> (TreeCell<?>) c)
                .filter(c -> text.equals(c.getText())).findFirst().orElseThrow();
    }
}
