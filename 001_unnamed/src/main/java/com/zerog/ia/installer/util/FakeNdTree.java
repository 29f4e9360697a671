/*
 * Builds one checkbox-and-text row as a grid-bag container, for the enclosing class to use as a
 * tree row.
 */
package com.zerog.ia.installer.util;

import com.zerog.ui.gui.liteweight.ZGGridBagContainer;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.CheckboxControl;
import unnamed.ComponentFactory;
import unnamed.TextLabel;

public class FakeNdTree
{
    
    class CheckboxNode extends ZGGridBagContainer {
        
        private CheckboxControl checkbox;
        
        private TextLabel label;
        
        public String text;
        
        /**
         * The checkbox is added first and the label second, and only the label gets the trailing
         * 1.0 weight. The label takes the checkbox font so that both parts of the row use the same
         * typeface.
         */
        public CheckboxNode(final String text) {
            this.checkbox = ComponentFactory.createCheckbox();
            this.label = new TextLabel(text);
            this.label.setFont(this.checkbox.getFont());
            this.addComponent(this.checkbox, 0, 0, 1, 0, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            this.addComponent(this.label, 1, 0, 0, 0, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
            this.text = text;
        }
        
        public CheckboxControl getCheckbox() {
            return this.checkbox;
        }
    }
}
