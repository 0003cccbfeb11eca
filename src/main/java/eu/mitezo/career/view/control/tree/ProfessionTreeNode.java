package eu.mitezo.career.view.control.tree;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Value of a profession tree item: a profession with its area, or with the name alone the root or
 * an area folder. toString() gives the name shown in the tree.
 */
@Getter
@AllArgsConstructor
public class ProfessionTreeNode {
    private String code;
    private String name;
    private String areaCode;
    private String areaName;

    public ProfessionTreeNode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
