/*
 * Builds a two-level tree of profession areas and their professions from the repository, filters
 * it live from a text field, and passes the chosen profession to the main controller. initialize()
 * builds the model through getTreeModel, then createFolder for each area, then
 * getProfessionTreeNodeList for that area's professions. It then binds the root's predicate to the
 * filter text and installs cells that can show a tooltip. chooseProfession later reads the single
 * selected item and either moves to the next step or shows a warning.
 */
package eu.mitezo.career.view;

import eu.mitezo.career.repository.xml.CompetencesRepository;
import eu.mitezo.career.repository.xml.model.XmlProfession;
import eu.mitezo.career.repository.xml.model.XmlProfessionArea;
import eu.mitezo.career.view.control.tree.FilterableTreeItem;
import eu.mitezo.career.view.control.tree.ProfessionTreeNode;
import eu.mitezo.career.view.control.tree.TreeItemPredicate;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Pos;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.util.Duration;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXBException;

import org.controlsfx.control.Notifications;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("singleton")
public class ProfessionChooserController
{
    /**
     * Both are read in initialize() and chooseProfession(), so they must be set before either
     * runs.
     */
    public TextField professionFilterTF;
    public TreeView<ProfessionTreeNode> professionFilteredTree;

    @Autowired private CompetencesRepository repository;
    @Autowired private MainController mainController;

    @PostConstruct
    public void init()
    {
    }

    public void initialize() throws JAXBException
    {
        // chooseProfession reads a single selected item, so multiple selection is turned off.
        professionFilteredTree.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        FilterableTreeItem<ProfessionTreeNode> root = getTreeModel();
        // The binding depends on textProperty, so a new predicate is built on each keystroke. Null
        // or empty text yields a null predicate. Otherwise matching is a case-insensitive
        // substring test on toString(): for example, "INF" becomes "inf", which is found in
        // "technik informatyk".
        root.predicateProperty().bind(
                Bindings.createObjectBinding(
                        () ->
                                professionFilterTF.getText() == null || professionFilterTF.getText().isEmpty() ?
                                        null : TreeItemPredicate.create(
                                                professionTreeNode -> professionTreeNode.toString().toLowerCase()
                                                        .contains(professionFilterTF.getText().toLowerCase())),
                        professionFilterTF.textProperty()));
        professionFilteredTree.setRoot(root);

        professionFilteredTree.setCellFactory(treeView -> new TreeCell<ProfessionTreeNode>()
        {
            @Override
            protected void updateItem(ProfessionTreeNode item, boolean empty)
            {
                super.updateItem(item, empty);

                // Cells are reused by the TreeView, so empty cells must clear both text and
                // tooltip left from earlier items.
                if (item == null || empty)
                {
                    setText(null);
                    setTooltip(null);
                }
                else
                {
                    setText(item.toString());

                    // Names ending in "*" get the special-needs tooltip. The else branch resets it
                    // so a reused cell does not keep a stale tooltip.
                    if (item.toString().endsWith("*"))
                        setTooltip(new Tooltip(
                                "Kształcenie w zawodzie dla osób o specjalnych potrzebach edukacyjnych."));
                    else
                        setTooltip(null);
                }
            }
        });
    }

    public void chooseProfession(ActionEvent actionEvent) throws Exception
    {
        TreeItem<ProfessionTreeNode> selectedItem = professionFilteredTree.getSelectionModel().getSelectedItem();
        // Only leaves pass this check. In this tree the leaves are the professions, and also any
        // area that was built with no professions.
        if (selectedItem != null && selectedItem.isLeaf())
        {
            mainController.goToSoftCompetencesStep(selectedItem.getValue());
        }
        else
        {
            // Shown for five seconds above the tree when nothing is selected or a non-leaf area is
            // selected.
            Notifications.create()
                    .title("Wybierz zawód!")
                    .owner(professionFilteredTree)
                    .text("Wybierz zawód, dla którego chcesz wykonać quiz preferencji zawodowych")
                    .hideAfter(Duration.seconds(5))
                    .position(Pos.TOP_CENTER)
                    .showWarning();
        }
    }

    public void filterProfessions(ActionEvent actionEvent)
    {
    }

    private FilterableTreeItem<ProfessionTreeNode> getTreeModel() throws JAXBException
    {
        FilterableTreeItem<ProfessionTreeNode> root =
                new FilterableTreeItem<>(new ProfessionTreeNode("Root"));

        // Areas keep the repository's order, and each one becomes a folder under the hidden-named
        // "Root" node.
        for (XmlProfessionArea area : repository.getData().getProfessionAreas())
        {
            root.getInternalChildren().add(createFolder(area));
        }

        // Expands the first area. This throws IndexOutOfBoundsException if the repository yields
        // no areas.
        root.getInternalChildren().get(0).setExpanded(true);

        return root;
    }


    private FilterableTreeItem<ProfessionTreeNode> createFolder(XmlProfessionArea area)
    {
        FilterableTreeItem<ProfessionTreeNode> folder =
                new FilterableTreeItem<>(new ProfessionTreeNode(area.getName()));

        // Each profession node is wrapped in its own FilterableTreeItem, so filtering happens at
        // the profession level inside each folder.
        getProfessionTreeNodeList(area)
                .forEach(profession -> folder.getInternalChildren().add(new FilterableTreeItem<>(profession)));
        return folder;
    }


    private Iterable<ProfessionTreeNode> getProfessionTreeNodeList(XmlProfessionArea area)
    {
        List<ProfessionTreeNode> professionTreeNodes = new ArrayList<>();
        for (XmlProfession p : area.getProfessions())
        {
            // Each node carries its area's code and name alongside the profession's own, so a
            // selected leaf alone is enough for the next step.
            professionTreeNodes
                    .add(new ProfessionTreeNode(p.getCode(), p.getName(), area.getCode(), area.getName()));
        }

        ObservableList<ProfessionTreeNode> professionTreeNodeListObservable =
                FXCollections.observableArrayList(professionTreeNodes);

        return professionTreeNodeListObservable;
    }

    public void starsClicked(Event event)
    {
    }
}
