package eu.mitezo.career.view.model;

/**
 * Yes/no answer whose toString returns its label, used as the caption in RadioButtonGroup.
 */
public enum YesNo{
    YES("Tak"),
    NO("Nie");

    private final String nameStr;

    YesNo(String  nameStr) {
        this.nameStr = nameStr;
    }

    @Override
    public String toString() {
        return nameStr;
    }
}
