package org.ixravio.indicators.gui;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * JTree where selection means checked. A click toggles a path, and checking or unchecking a node
 * applies to its whole subtree and updates its ancestors.
 */
public class CheckboxTree extends JTree {

	public CheckboxTree(TreeModel tree_model) throws SQLException, ClassNotFoundException {
		super(tree_model);
		setCellRenderer(new CheckBoxRenderer(this));
		setSelectionModel(new CheckboxTreeSelectionModel(this));
		// Zero means no number of clicks expands or collapses a node, so clicks only toggle
		// selection.
		setToggleClickCount(0);
	}
	
	protected boolean removeDescendantSelectedPaths(TreePath path, boolean includePath){
		// We don't use JTree's default ancestor-descendant selection behavior.
		// However, this is a protected method, so we can't remove it, and it
		// is called by the JTree in several places. We override it to simply do nothing.
		return false;
	}
	
	/**
	 * One checkbox instance paints every row; its text and checked state are reset on each call.
	 */
	private static class CheckBoxRenderer extends JCheckBox implements TreeCellRenderer {
		private final CheckboxTree tree;

		public CheckBoxRenderer(CheckboxTree tree){
			this.tree = tree;
			// Transparent so the tree background shows through each row.
			setOpaque(false);
		}
		
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus){
			setText(value.toString());
			setSelected(selected);
			return this;
		}
	} //class CheckBoxRenderer
	
	static class CheckboxTreeSelectionModel extends DefaultTreeSelectionModel {
		private final CheckboxTree tree;
		
		CheckboxTreeSelectionModel(CheckboxTree tree){
			this.tree = tree;
		}

		public void toggleSelectionPath(TreePath path){
			if (isPathSelected(path)) {
				removeSelectionPath(path);
			}else{
				addSelectionPath(path);
			}
		}
		
		// a plain click toggles the clicked path instead of replacing the selection
		public void setSelectionPath(TreePath path){
			toggleSelectionPath(path);
		}
		
		public void addSelectionPath(TreePath path){
			super.addSelectionPath(path);
			
			//select all descendents (children)
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
			// Checking a node checks its subtree. Each child call also walks upward but stops at
			// the first ancestor already checked.
			if (!node.isLeaf()) {
				for (int i=0; i < node.getChildCount(); i++) {
					addSelectionPath(path.pathByAddingChild(node.getChildAt(i)));
				}
			}
							
			//select ancestors (parents) if all siblings are selected
			path = path.getParentPath();
			// Example: under group G with children a and b, checking a leaves G unchecked.
			// Checking b then checks G, and also G's parent if all of its children are now
			// checked.
			while(path!=null && !isPathSelected(path) && all_children_selected(path)) {
				super.addSelectionPath(path);
				path = path.getParentPath();
			}				
		}
		
		private boolean all_children_selected(TreePath path) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
			int i=0;
			for (i=0; i < node.getChildCount(); i++) {
				if(!this.isPathSelected(path.pathByAddingChild(node.getChildAt(i)))) {
					return false;
				}
			}
			return true;
		}
		
		public void removeSelectionPath(TreePath path){
			super.removeSelectionPath(path);
			
			//deselect all descendents (children)
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
			if(!node.isLeaf()) {
				for (int i=0; i < node.getChildCount(); i++) {
					removeSelectionPath( path.pathByAddingChild( node.getChildAt(i) ) );
				}
			}
			
			// deselect ancestors (parents)
			path = path.getParentPath();
			// Unchecking any node unchecks every checked ancestor, since a parent is checked only
			// when all its children are.
			while(path!=null && isPathSelected(path)) {
				super.removeSelectionPath(path);
				path = path.getParentPath();
			}
		}
	} //class CheckboxTreeSelectionModel
}
