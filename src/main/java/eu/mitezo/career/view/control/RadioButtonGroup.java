/*
 * Horizontal row of radio buttons, one per constant in the given EnumSet, placed in a single
 * ToggleGroup. The optional initial value is preselected, and getSelected reads the choice back
 * from the toggle's user data.
 */
package eu.mitezo.career.view.control;

import java.util.EnumSet;

import javafx.geometry.Pos;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;

public class RadioButtonGroup<T extends Enum<T>> extends HBox {

    private final Enum<T> selectedItem;
    private EnumSet<T> enumeration;
    private ToggleGroup group;

    public RadioButtonGroup(EnumSet<T> enumeration, Enum<T> selectedItem) {
        this.enumeration = enumeration;
        this.selectedItem = selectedItem;
        this.setAlignment(Pos.CENTER);
        this.getChildren().add(getRoot());
    }

    private HBox getRoot() {
        // Inner box with 7-pixel spacing between buttons, centred inside the outer HBox.
        final HBox hb = new HBox(7);
        hb.setAlignment(Pos.CENTER);

        group = new ToggleGroup();
        // Buttons follow the EnumSet's iteration order, which is the enum's declaration order.
        for (Enum<T> enumElement : enumeration) {
            final RadioButton radioButton = new RadioButton(enumElement.toString());
            // The constant is stored as user data so getSelected can return it without matching
            // labels.
            radioButton.setUserData(enumElement);
            radioButton.setToggleGroup(group);
            hb.getChildren().add(radioButton);
            if(enumElement.equals(selectedItem)) radioButton.setSelected(true);
        }
        return hb;
    }

    public Enum<T> getSelected(){
        // Returns null until a button is selected, which happens when selectedItem was null or not
        // in the set.
        if(group.getSelectedToggle() == null) return null;

        // Unchecked cast. It holds because only enum constants from the loop are stored as user
        // data.
        return (Enum<T>) group.getSelectedToggle().getUserData();
    }

    public ToggleGroup getToggleGroup() {
        return group;
    }
}
