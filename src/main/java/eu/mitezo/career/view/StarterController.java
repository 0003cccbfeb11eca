/*
 * Starter screen controller whose button action asks the main controller to open the profession
 * chooser step.
 */
package eu.mitezo.career.view;

import javafx.event.ActionEvent;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("singleton")
public class StarterController {

    @Autowired
    private MainController mainController;

    @PostConstruct
    public void init() {
        // print adds no line break.
        System.out.print("starter initialized");
    }


    public void chooseProfession(ActionEvent actionEvent) {
        mainController.goToProfessionChooserStep();
    }
}
