package unnamed;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Holds the panels of the wizard as cards, added by name; one shows at a time.
 */
public class CardPanel extends JPanel {

    private final CardLayout cards = new CardLayout();

    public CardPanel() {
        setLayout(cards);
    }

    public void showCard(String name) {
        cards.show(this, name);
    }
}
