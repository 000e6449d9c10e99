// Stand-in for the app's backend (which can't be had): the list of action areas.
package standin.server;

import java.util.Map;

/** Each area class adds its actions to the table. To add an area, add one line here. */
final class Areas {
    private Areas() {}

    static void installAll(Map<String, Action> table) {
        StartActions.install(table);
        NewsActions.install(table);
        ArticleActions.install(table);
        ServiceActions.install(table);
        UserActions.install(table);
        MediaActions.install(table);
        VideoActions.install(table);
        VoteActions.install(table);
        WeatherActions.install(table);
        BaoliaoActions.install(table);
        AudioActions.install(table);
        HuodongActions.install(table);
        FlashSaleActions.install(table);
        O2oActions.install(table);
    }
}
