package app.ui.controls;

import java.awt.Color;

/**
 * Fluent card panel of the app.ui screens: the px.ui25 card, with chains typed as
 * app.ui.controls.Card.
 *
 * Inherits: px.ui25.comps.Card.
 */
public class Card extends px.ui25.comps.Card {

    public Card() {
    }

    /**
     * Each override calls the parent and returns this, so chained calls stay typed as this Card.
     */
    @Override
    public Card size(int width, int height) {
        super.size(width, height);
        return this;
    }

    @Override
    public Card bordered() {
        super.bordered();
        return this;
    }

    @Override
    public Card round() {
        super.round();
        return this;
    }

    @Override
    public Card bg() {
        super.bg();
        return this;
    }

    /**
     * Sets an explicit colour, unlike bg(), which takes none.
     */
    public Card background(Color color) {
        setBackground(color);
        return this;
    }
}
