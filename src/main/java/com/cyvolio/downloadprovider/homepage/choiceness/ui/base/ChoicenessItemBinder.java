package com.cyvolio.downloadprovider.homepage.choiceness.ui.base;

/**
 * A feed row that is not a plain card view (e.g. one built on a player view) but binds its item the
 * same way.
 */
public interface ChoicenessItemBinder extends ChoicenessItemView {
}
