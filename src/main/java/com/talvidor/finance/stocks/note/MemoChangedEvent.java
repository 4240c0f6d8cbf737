package com.talvidor.finance.stocks.note;

/**
 * 笔记内容发生更改的通知事件,用于提醒{@link NoteInfoFragment}更新笔记内容
 *
 */
public class MemoChangedEvent {
}
