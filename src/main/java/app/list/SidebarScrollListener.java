/*
 * Scrolls the indexer's RecyclerView smoothly to the row stored in letterPositions for the chosen
 * sidebar slot, where slot 26 is '#'.
 */
package app.list;

import cn.tortaza.mrpassword.wiget.Sidebar;

public class SidebarScrollListener implements Sidebar.SidebarListener {

    public final PasswordIndexer owner;

    public SidebarScrollListener(PasswordIndexer owner) {
        this.owner = owner;
    }

    @Override
    public void onLetterChosen(int index) {
        owner.recyclerView.smoothScrollToPosition(owner.letterPositions[index]);
    }
}
