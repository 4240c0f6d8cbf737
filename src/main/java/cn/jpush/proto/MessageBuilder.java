/*
 * Accumulates up to 26 optional sub-messages for a Portfolio and turns them into one. Each field
 * starts as its type's default instance, and a matching bit in bitField records whether the field
 * has been set. The typed setters, the stream merge and the merge from another Portfolio all set
 * that bit, and buildPartial copies the values and bits into a new Portfolio. build adds a check
 * on the result's isInitialized. copy, clone and the inherited b and c entry points produce a
 * second builder with the same values by building partially and merging back. Set and merge calls
 * may come in any order before a build, and none of the methods here resets a field.
 */
package cn.jpush.proto;

import com.google.a.a.c_2;
import com.google.a.a.e_2;
import com.google.a.a.h;
import com.google.a.a.j;
import com.google.a.a.m;
import com.google.a.a.n;

/**
 * Builder side of a Portfolio: it holds references to sub-messages and hands them to the Portfolio
 * constructor in buildPartial. Field order, bit order and setter names line up one to one. A
 * further sub-message would need matching entries in the field list, the constructor, the stream
 * switch, a setter, mergeFrom(Portfolio) and buildPartial.
 */
public final class MessageBuilder extends j {
    /**
     * Presence mask with one bit per sub-message, in declaration order: owner is 1 (2^0), holding
     * 2, order 4, and so on up to profile at 33554432 (2^25), 26 bits in all. The methods here
     * only set bits with |=, so once a field is marked present it stays marked. A set bit is what
     * lets later merges combine with the existing value instead of replacing it.
     */
    private int bitField;

    /**
     * Each sub-message field holds the current value for one part of the Portfolio. buildPartial
     * copies the reference whether or not its bit is set, so an unset field reaches the result as
     * its default instance.
     */
    private OperationOwner owner;

    private Holding holding;

    private Order order;

    private Trade trade;

    private Position position;

    private Account account;

    private Watchlist watchlist;

    private Alert alert;

    private Dividend dividend;

    private Split split;

    private Rating rating;

    private Report report;

    private News news;

    private Candle candle;

    private Fee fee;

    private Snapshot snapshot;

    private Summary summary;

    private Transfer transfer;

    private Depth depth;

    private Sector sector;

    private Earnings earnings;

    private Peer peer;

    private Filing filing;

    private Notice notice;

    private Schedule schedule;

    /**
     * Named profile but typed PortfolioDb; it owns the highest bit, 33554432, and stream tag 290.
     */
    private PortfolioDb profile;

    /**
     * Package-private, so builders are created from within cn.jpush.proto. Every field begins as
     * its type's shared default instance and bitField begins at 0. A fresh builder's buildPartial
     * therefore yields a Portfolio whose sub-messages are all default instances and whose bit mask
     * is 0.
     */
    MessageBuilder() {
        this.owner = OperationOwner.getDefaultInstance();
        this.holding = Holding.getDefaultInstance();
        this.order = Order.getDefaultInstance();
        this.trade = Trade.getDefaultInstance();
        this.position = Position.getDefaultInstance();
        this.account = Account.getDefaultInstance();
        this.watchlist = Watchlist.getDefaultInstance();
        this.alert = Alert.getDefaultInstance();
        this.dividend = Dividend.getDefaultInstance();
        this.split = Split.getDefaultInstance();
        this.rating = Rating.getDefaultInstance();
        this.report = Report.getDefaultInstance();
        this.news = News.getDefaultInstance();
        this.candle = Candle.getDefaultInstance();
        this.fee = Fee.getDefaultInstance();
        this.snapshot = Snapshot.getDefaultInstance();
        this.summary = Summary.getDefaultInstance();
        this.transfer = Transfer.getDefaultInstance();
        this.depth = Depth.getDefaultInstance();
        this.sector = Sector.getDefaultInstance();
        this.earnings = Earnings.getDefaultInstance();
        this.peer = Peer.getDefaultInstance();
        this.filing = Filing.getDefaultInstance();
        this.notice = Notice.getDefaultInstance();
        this.schedule = Schedule.getDefaultInstance();
        this.profile = PortfolioDb.getDefaultInstance();
    }

    // Reads tags until tag 0 or a field that cannot be skipped; nested messages are merged into the current values.
    private MessageBuilder mergeFrom(e_2 input, h extensionRegistry) {
        // The loop is left only through the return below. Each handled field ends with continue so
        // the next tag is read, while a break inside the switch falls out of it to that return.
        while (true) {
            // tag is the raw value returned by input.a(), and the cases compare it against fixed
            // numbers. Each case value equals a field number times 8 plus 2, the length-delimited
            // wire type of the protocol buffer encoding, so 10 is field 1 and 290 is field 36.
            int tag = input.a();
            switch (tag) {
                // Tag 0 ends parsing: the break leaves the switch, and the method returns this
                // with everything merged so far.
                case 0:
                    break;
                // Field 1 (10 = 1*8+2), owner, bit 1. Every case below repeats the same four
                // steps: make a new sub-builder, seed it with the current value when the bit is
                // set, let input.a fill it, then store its partial build through the setter.
                case 10:
                    {
                        OperationOwnerBuilder subBuilder6 = OperationOwner.newBuilder();
                        // Seeding only when bit 1 is set means a second occurrence of field 1 in
                        // the same input is combined with the first instead of replacing it. With
                        // the bit clear, the current value is just the constructor's default
                        // instance.
                        if ((this.bitField & 1) == 1) {
                          subBuilder6.mergeFrom(this.owner);
                        }
                        // The sub-builder and extensionRegistry are passed on to input.a, and
                        // whatever it leaves in the sub-builder is what gets stored.
                        input.a(subBuilder6, extensionRegistry);
                        // The partial build is stored as it is; the isInitialized check on the
                        // whole Portfolio is left to build(). Going through setOwner also sets bit
                        // 1, so a repeat of field 1 later in the input takes the merging path
                        // above.
                        setOwner(subBuilder6.buildPartial());
                        // Without this continue the case would reach the return after the switch
                        // and stop after a single field.
                        continue;
                    }
                case 18:
                    {
                        HoldingBuilder subBuilder5 = Holding.newBuilder();
                        if ((this.bitField & 2) == 2) {
                          subBuilder5.mergeFrom(this.holding);
                        }
                        input.a(subBuilder5, extensionRegistry);
                        setHolding(subBuilder5.buildPartial());
                        continue;
                    }
                case 26:
                    {
                        OrderBuilder subBuilder4 = Order.newBuilder();
                        if ((this.bitField & 4) == 4) {
                          subBuilder4.mergeFrom(this.order);
                        }
                        input.a(subBuilder4, extensionRegistry);
                        setOrder(subBuilder4.buildPartial());
                        continue;
                    }
                case 34:
                    {
                        TradeBuilder subBuilder3 = Trade.newBuilder();
                        if ((this.bitField & 8) == 8) {
                          subBuilder3.mergeFrom(this.trade);
                        }
                        input.a(subBuilder3, extensionRegistry);
                        setTrade(subBuilder3.buildPartial());
                        continue;
                    }
                case 42:
                    {
                        PositionBuilder subBuilder2 = Position.newBuilder();
                        if ((this.bitField & 16) == 16) {
                          subBuilder2.mergeFrom(this.position);
                        }
                        input.a(subBuilder2, extensionRegistry);
                        setPosition(subBuilder2.buildPartial());
                        continue;
                    }
                case 50:
                    {
                        AccountBuilder subBuilder = Account.newBuilder();
                        if ((this.bitField & 32) == 32) {
                          subBuilder.mergeFrom(this.account);
                        }
                        input.a(subBuilder, extensionRegistry);
                        setAccount(subBuilder.buildPartial());
                        continue;
                    }
                case 58:
                    {
                        WatchlistBuilder subBuilder12 = Watchlist.newBuilder();
                        if ((this.bitField & 64) == 64) {
                          subBuilder12.mergeFrom(this.watchlist);
                        }
                        input.a(subBuilder12, extensionRegistry);
                        setWatchlist(subBuilder12.buildPartial());
                        continue;
                    }
                case 66:
                    {
                        AlertBuilder subBuilder11 = Alert.newBuilder();
                        if ((this.bitField & 128) == 128) {
                          subBuilder11.mergeFrom(this.alert);
                        }
                        input.a(subBuilder11, extensionRegistry);
                        setAlert(subBuilder11.buildPartial());
                        continue;
                    }
                case 74:
                    {
                        DividendBuilder subBuilder10 = Dividend.newBuilder();
                        if ((this.bitField & 256) == 256) {
                          subBuilder10.mergeFrom(this.dividend);
                        }
                        input.a(subBuilder10, extensionRegistry);
                        setDividend(subBuilder10.buildPartial());
                        continue;
                    }
                case 82:
                    {
                        SplitBuilder subBuilder9 = Split.newBuilder();
                        if ((this.bitField & 512) == 512) {
                          subBuilder9.mergeFrom(this.split);
                        }
                        input.a(subBuilder9, extensionRegistry);
                        setSplit(subBuilder9.buildPartial());
                        continue;
                    }
                case 90:
                    {
                        RatingBuilder subBuilder8 = Rating.newBuilder();
                        if ((this.bitField & 1024) == 1024) {
                          subBuilder8.mergeFrom(this.rating);
                        }
                        input.a(subBuilder8, extensionRegistry);
                        setRating(subBuilder8.buildPartial());
                        continue;
                    }
                case 98:
                    {
                        ReportBuilder subBuilder7 = Report.newBuilder();
                        if ((this.bitField & 2048) == 2048) {
                          subBuilder7.mergeFrom(this.report);
                        }
                        input.a(subBuilder7, extensionRegistry);
                        setReport(subBuilder7.buildPartial());
                        continue;
                    }
                case 106:
                    {
                        NewsBuilder subBuilder31 = News.newBuilder();
                        if ((this.bitField & 4096) == 4096) {
                          subBuilder31.mergeFrom(this.news);
                        }
                        input.a(subBuilder31, extensionRegistry);
                        setNews(subBuilder31.buildPartial());
                        continue;
                    }
                case 114:
                    {
                        CandleBuilder subBuilder30 = Candle.newBuilder();
                        if ((this.bitField & 8192) == 8192) {
                          subBuilder30.mergeFrom(this.candle);
                        }
                        input.a(subBuilder30, extensionRegistry);
                        setCandle(subBuilder30.buildPartial());
                        continue;
                    }
                case 122:
                    {
                        FeeBuilder subBuilder29 = Fee.newBuilder();
                        if ((this.bitField & 16384) == 16384) {
                          subBuilder29.mergeFrom(this.fee);
                        }
                        input.a(subBuilder29, extensionRegistry);
                        setFee(subBuilder29.buildPartial());
                        continue;
                    }
                // Field 16 (130 = 16*8+2), snapshot, bit 32768 (2^15). From here on, field numbers
                // and bit positions drift apart, so the bit for a case cannot be worked out from
                // its tag.
                case 130:
                    {
                        SnapshotBuilder subBuilder28 = Snapshot.newBuilder();
                        if ((this.bitField & 32768) == 32768) {
                          subBuilder28.mergeFrom(this.snapshot);
                        }
                        input.a(subBuilder28, extensionRegistry);
                        setSnapshot(subBuilder28.buildPartial());
                        continue;
                    }
                // Field 18 (146 = 18*8+2). Field 17 has no case and falls to the default branch.
                // summary uses bit 65536 (2^16), the next bit after snapshot, not bit 17.
                case 146:
                    {
                        SummaryBuilder subBuilder27 = Summary.newBuilder();
                        if ((this.bitField & 65536) == 65536) {
                          subBuilder27.mergeFrom(this.summary);
                        }
                        input.a(subBuilder27, extensionRegistry);
                        setSummary(subBuilder27.buildPartial());
                        continue;
                    }
                case 154:
                    {
                        TransferBuilder subBuilder26 = Transfer.newBuilder();
                        if ((this.bitField & 131072) == 131072) {
                          subBuilder26.mergeFrom(this.transfer);
                        }
                        input.a(subBuilder26, extensionRegistry);
                        setTransfer(subBuilder26.buildPartial());
                        continue;
                    }
                case 162:
                    {
                        DepthBuilder subBuilder25 = Depth.newBuilder();
                        if ((this.bitField & 262144) == 262144) {
                          subBuilder25.mergeFrom(this.depth);
                        }
                        input.a(subBuilder25, extensionRegistry);
                        setDepth(subBuilder25.buildPartial());
                        continue;
                    }
                // Field 23 (186 = 23*8+2), sector, bit 524288 (2^19); fields 21 and 22 have no
                // case here.
                case 186:
                    {
                        SectorBuilder subBuilder24 = Sector.newBuilder();
                        if ((this.bitField & 524288) == 524288) {
                          subBuilder24.mergeFrom(this.sector);
                        }
                        input.a(subBuilder24, extensionRegistry);
                        setSector(subBuilder24.buildPartial());
                        continue;
                    }
                // Field 31 (250 = 31*8+2), earnings, bit 1048576 (2^20); fields 24 to 30 have no
                // case and go to the default branch.
                case 250:
                    {
                        EarningsBuilder subBuilder23 = Earnings.newBuilder();
                        if ((this.bitField & 1048576) == 1048576) {
                          subBuilder23.mergeFrom(this.earnings);
                        }
                        input.a(subBuilder23, extensionRegistry);
                        setEarnings(subBuilder23.buildPartial());
                        continue;
                    }
                case 258:
                    {
                        // Peer's builder type is PortfolioTicker, as returned by
                        // Peer.newBuilder(). The field is 32 (258 = 32*8+2) and the bit is 2097152
                        // (2^21).
                        PortfolioTicker subBuilder22 = Peer.newBuilder();
                        if ((this.bitField & 2097152) == 2097152) {
                          subBuilder22.mergeFrom(this.peer);
                        }
                        input.a(subBuilder22, extensionRegistry);
                        setPeer(subBuilder22.buildPartial());
                        continue;
                    }
                // Field 33 (266 = 33*8+2), filing, bit 4194304 (2^22).
                case 266:
                    {
                        FilingBuilder subBuilder21 = Filing.newBuilder();
                        if ((this.bitField & 4194304) == 4194304) {
                          subBuilder21.mergeFrom(this.filing);
                        }
                        input.a(subBuilder21, extensionRegistry);
                        setFiling(subBuilder21.buildPartial());
                        continue;
                    }
                case 274:
                    {
                        // Notice is built with a PortfolioOperation builder. The field is 34 (274
                        // = 34*8+2) and the bit is 8388608 (2^23).
                        PortfolioOperation subBuilder20 = Notice.newBuilder();
                        if ((this.bitField & 8388608) == 8388608) {
                          subBuilder20.mergeFrom(this.notice);
                        }
                        input.a(subBuilder20, extensionRegistry);
                        setNotice(subBuilder20.buildPartial());
                        continue;
                    }
                // Field 35 (282 = 35*8+2), schedule, bit 16777216 (2^24).
                case 282:
                    {
                        ScheduleBuilder subBuilder19 = Schedule.newBuilder();
                        if ((this.bitField & 16777216) == 16777216) {
                          subBuilder19.mergeFrom(this.schedule);
                        }
                        input.a(subBuilder19, extensionRegistry);
                        setSchedule(subBuilder19.buildPartial());
                        continue;
                    }
                case 290:
                    {
                        // The last handled field is 36 (290 = 36*8+2), profile, built with the
                        // StockHeaderBoard that PortfolioDb.newBuilder() returns, using bit
                        // 33554432 (2^25).
                        StockHeaderBoard subBuilder18 = PortfolioDb.newBuilder();
                        if ((this.bitField & 33554432) == 33554432) {
                          subBuilder18.mergeFrom(this.profile);
                        }
                        input.a(subBuilder18, extensionRegistry);
                        setProfile(subBuilder18.buildPartial());
                        continue;
                    }
                // Any other nonzero tag, including fields with no case such as 17, is handed to
                // input.b(tag).
                default:
                    // When input.b(tag) returns false, the break leads to the return and ends the
                    // merge. When it returns true the loop goes on with the next tag, so a tag
                    // without a case does not by itself stop parsing.
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            // Reached only through a break, on tag 0 or when input.b(tag) returns false. Returning
            // this keeps the builder chainable.
            return this;
        }
    }

    /**
     * Makes a second builder holding the same values. buildPartial snapshots this builder into a
     * Portfolio, and mergeFrom(Portfolio) loads it into a fresh builder. Because the fresh builder
     * has no bits set, each sub-message the snapshot reports as present is taken by reference
     * instead of merged. Sub-message objects are shared between the two builders. The setters on
     * either builder only reassign references, so they do not change the other builder.
     */
    private MessageBuilder copy() {
        return new MessageBuilder().mergeFrom(buildPartial());
    }

    /**
     * Same as buildPartial plus a validity gate: the Portfolio is returned only if its
     * isInitialized() is true; otherwise an n is thrown and the built object is dropped. The
     * builder's own fields and bits are unchanged either way, so a caller can set more fields and
     * call build again.
     */
    public final Portfolio build() {
        Portfolio result = buildPartial();
        // Only the finished Portfolio is checked; the builder has no check of its own on
        // individual sub-messages.
        if (result.isInitialized()) {
            return result;
        }
        throw new n();
    }

    /**
     * Every setter follows the same pattern. It rejects null with a NullPointerException, replaces
     * the stored reference outright with no merge with the old value, marks the field's bit and
     * returns this for chaining. Passing a default instance still sets the bit, so the field then
     * counts as present in the built Portfolio's mask. summary uses bit 65536 (2^16), stream field
     * 18 (tag 146).
     */
    public final MessageBuilder setSummary(Summary value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.summary = value;
        this.bitField |= 65536;
        return this;
    }

    /**
     * news, bit 4096 (2^12); the stream merge reaches it for field 13, tag 106.
     */
    public final MessageBuilder setNews(News value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.news = value;
        this.bitField |= 4096;
        return this;
    }

    /**
     * fee, bit 16384 (2^14); stream field 15, tag 122.
     */
    public final MessageBuilder setFee(Fee value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.fee = value;
        this.bitField |= 16384;
        return this;
    }

    /**
     * trade, bit 8 (2^3); stream field 4, tag 34.
     */
    public final MessageBuilder setTrade(Trade value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.trade = value;
        this.bitField |= 8;
        return this;
    }

    /**
     * order, bit 4 (2^2); stream field 3, tag 26.
     */
    public final MessageBuilder setOrder(Order value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.order = value;
        this.bitField |= 4;
        return this;
    }

    /**
     * owner, bit 1 (2^0); stream field 1, tag 10. The stream merge calls this after building each
     * occurrence of owner, which is how bit 1 gets set during parsing.
     */
    public final MessageBuilder setOwner(OperationOwner value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.owner = value;
        this.bitField |= 1;
        return this;
    }

    /**
     * holding, bit 2 (2^1); stream field 2, tag 18.
     */
    public final MessageBuilder setHolding(Holding value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.holding = value;
        this.bitField |= 2;
        return this;
    }

    /**
     * sector, bit 524288 (2^19); stream field 23, tag 186.
     */
    public final MessageBuilder setSector(Sector value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sector = value;
        this.bitField |= 524288;
        return this;
    }

    /**
     * position, bit 16 (2^4); stream field 5, tag 42.
     */
    public final MessageBuilder setPosition(Position value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.position = value;
        this.bitField |= 16;
        return this;
    }

    /**
     * transfer, bit 131072 (2^17); stream field 19, tag 154.
     */
    public final MessageBuilder setTransfer(Transfer value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.transfer = value;
        this.bitField |= 131072;
        return this;
    }

    /**
     * account, bit 32 (2^5); stream field 6, tag 50.
     */
    public final MessageBuilder setAccount(Account value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.account = value;
        this.bitField |= 32;
        return this;
    }

    /**
     * watchlist, bit 64 (2^6); stream field 7, tag 58.
     */
    public final MessageBuilder setWatchlist(Watchlist value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.watchlist = value;
        this.bitField |= 64;
        return this;
    }

    /**
     * split, bit 512 (2^9); stream field 10, tag 82.
     */
    public final MessageBuilder setSplit(Split value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.split = value;
        this.bitField |= 512;
        return this;
    }

    /**
     * alert, bit 128 (2^7); stream field 8, tag 66.
     */
    public final MessageBuilder setAlert(Alert value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.alert = value;
        this.bitField |= 128;
        return this;
    }

    /**
     * rating, bit 1024 (2^10); stream field 11, tag 90.
     */
    public final MessageBuilder setRating(Rating value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.rating = value;
        this.bitField |= 1024;
        return this;
    }

    /**
     * dividend, bit 256 (2^8); stream field 9, tag 74.
     */
    public final MessageBuilder setDividend(Dividend value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dividend = value;
        this.bitField |= 256;
        return this;
    }

    /**
     * report, bit 2048 (2^11); stream field 12, tag 98.
     */
    public final MessageBuilder setReport(Report value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.report = value;
        this.bitField |= 2048;
        return this;
    }

    /**
     * Folds another Portfolio into this builder, field by field in bit order. For each sub-message
     * that other reports as present, other's object is taken by reference if this builder has not
     * set the field or still holds that type's default instance. Otherwise the two are combined
     * through the sub-type's builder, starting from this builder's value with other's merged on
     * top. The bit is set either way. Fields that other lacks are left untouched, so this merge
     * never clears anything.
     */
    public final MessageBuilder mergeFrom(Portfolio other) {
        // The comparison is by reference with the shared default instance, and merging that
        // instance would add nothing, so all the per-field checks are skipped. A Portfolio that is
        // a different object still goes through every check below.
        if (other == Portfolio.getDefaultInstance()) {
            return this;
        }
        // other.hasOwner() decides whether owner is considered at all. An absent owner in other
        // leaves this builder's owner and bit 1 as they were.
        if (other.hasOwner()) {
            OperationOwnerBuilder subBuilder6;
            OperationOwner otherSubMessage6 = other.getOwner();
            // A real merge is skipped when bit 1 is clear or the current value is identical to the
            // default instance; in both cases other's owner replaces it. Example: a fresh builder
            // merging a Portfolio whose only present field is owner ends with that same owner
            // object and bitField 1.
            if ((this.bitField & 1) != 1 || this.owner == OperationOwner.getDefaultInstance()) {
                this.owner = otherSubMessage6;
            } else {
                // Both sides hold values, so a builder seeded from the current owner merges
                // other's owner over it, and its partial build is assigned back to the field.
                subBuilder6 = OperationOwner.newBuilder(this.owner);
                subBuilder6.mergeFrom(otherSubMessage6);
                this.owner = subBuilder6.buildPartial();
            }
            // Set after either branch, so a field taken from other counts as present even if this
            // builder had never set it.
            this.bitField |= 1;
        }
        if (other.hasHolding()) {
            HoldingBuilder subBuilder5;
            Holding otherSubMessage5 = other.getHolding();
            if ((this.bitField & 2) != 2 || this.holding == Holding.getDefaultInstance()) {
                this.holding = otherSubMessage5;
            } else {
                subBuilder5 = Holding.newBuilder(this.holding);
                subBuilder5.mergeFrom(otherSubMessage5);
                this.holding = subBuilder5.buildPartial();
            }
            this.bitField |= 2;
        }
        if (other.hasOrder()) {
            OrderBuilder subBuilder4;
            Order otherSubMessage4 = other.getOrder();
            if ((this.bitField & 4) != 4 || this.order == Order.getDefaultInstance()) {
                this.order = otherSubMessage4;
            } else {
                subBuilder4 = Order.newBuilder(this.order);
                subBuilder4.mergeFrom(otherSubMessage4);
                this.order = subBuilder4.buildPartial();
            }
            this.bitField |= 4;
        }
        if (other.hasTrade()) {
            TradeBuilder subBuilder3;
            Trade otherSubMessage3 = other.getTrade();
            if ((this.bitField & 8) != 8 || this.trade == Trade.getDefaultInstance()) {
                this.trade = otherSubMessage3;
            } else {
                subBuilder3 = Trade.newBuilder(this.trade);
                subBuilder3.mergeFrom(otherSubMessage3);
                this.trade = subBuilder3.buildPartial();
            }
            this.bitField |= 8;
        }
        if (other.hasPosition()) {
            PositionBuilder subBuilder2;
            Position otherSubMessage2 = other.getPosition();
            if ((this.bitField & 16) != 16 || this.position == Position.getDefaultInstance()) {
                this.position = otherSubMessage2;
            } else {
                subBuilder2 = Position.newBuilder(this.position);
                subBuilder2.mergeFrom(otherSubMessage2);
                this.position = subBuilder2.buildPartial();
            }
            this.bitField |= 16;
        }
        if (other.hasAccount()) {
            AccountBuilder subBuilder;
            Account otherSubMessage = other.getAccount();
            if ((this.bitField & 32) != 32 || this.account == Account.getDefaultInstance()) {
                this.account = otherSubMessage;
            } else {
                subBuilder = Account.newBuilder(this.account);
                subBuilder.mergeFrom(otherSubMessage);
                this.account = subBuilder.buildPartial();
            }
            this.bitField |= 32;
        }
        if (other.hasWatchlist()) {
            WatchlistBuilder subBuilder12;
            Watchlist otherSubMessage12 = other.getWatchlist();
            if ((this.bitField & 64) != 64 || this.watchlist == Watchlist.getDefaultInstance()) {
                this.watchlist = otherSubMessage12;
            } else {
                subBuilder12 = Watchlist.newBuilder(this.watchlist);
                subBuilder12.mergeFrom(otherSubMessage12);
                this.watchlist = subBuilder12.buildPartial();
            }
            this.bitField |= 64;
        }
        if (other.hasAlert()) {
            AlertBuilder subBuilder11;
            Alert otherSubMessage11 = other.getAlert();
            if ((this.bitField & 128) != 128 || this.alert == Alert.getDefaultInstance()) {
                this.alert = otherSubMessage11;
            } else {
                subBuilder11 = Alert.newBuilder(this.alert);
                subBuilder11.mergeFrom(otherSubMessage11);
                this.alert = subBuilder11.buildPartial();
            }
            this.bitField |= 128;
        }
        if (other.hasDividend()) {
            DividendBuilder subBuilder10;
            Dividend otherSubMessage10 = other.getDividend();
            if ((this.bitField & 256) != 256 || this.dividend == Dividend.getDefaultInstance()) {
                this.dividend = otherSubMessage10;
            } else {
                subBuilder10 = Dividend.newBuilder(this.dividend);
                subBuilder10.mergeFrom(otherSubMessage10);
                this.dividend = subBuilder10.buildPartial();
            }
            this.bitField |= 256;
        }
        if (other.hasSplit()) {
            SplitBuilder subBuilder9;
            Split otherSubMessage9 = other.getSplit();
            if ((this.bitField & 512) != 512 || this.split == Split.getDefaultInstance()) {
                this.split = otherSubMessage9;
            } else {
                subBuilder9 = Split.newBuilder(this.split);
                subBuilder9.mergeFrom(otherSubMessage9);
                this.split = subBuilder9.buildPartial();
            }
            this.bitField |= 512;
        }
        if (other.hasRating()) {
            RatingBuilder subBuilder8;
            Rating otherSubMessage8 = other.getRating();
            if ((this.bitField & 1024) != 1024 || this.rating == Rating.getDefaultInstance()) {
                this.rating = otherSubMessage8;
            } else {
                subBuilder8 = Rating.newBuilder(this.rating);
                subBuilder8.mergeFrom(otherSubMessage8);
                this.rating = subBuilder8.buildPartial();
            }
            this.bitField |= 1024;
        }
        if (other.hasReport()) {
            ReportBuilder subBuilder7;
            Report otherSubMessage7 = other.getReport();
            if ((this.bitField & 2048) != 2048 || this.report == Report.getDefaultInstance()) {
                this.report = otherSubMessage7;
            } else {
                subBuilder7 = Report.newBuilder(this.report);
                subBuilder7.mergeFrom(otherSubMessage7);
                this.report = subBuilder7.buildPartial();
            }
            this.bitField |= 2048;
        }
        if (other.hasNews()) {
            NewsBuilder subBuilder31;
            News otherSubMessage31 = other.getNews();
            if ((this.bitField & 4096) != 4096 || this.news == News.getDefaultInstance()) {
                this.news = otherSubMessage31;
            } else {
                subBuilder31 = News.newBuilder(this.news);
                subBuilder31.mergeFrom(otherSubMessage31);
                this.news = subBuilder31.buildPartial();
            }
            this.bitField |= 4096;
        }
        if (other.hasCandle()) {
            CandleBuilder subBuilder30;
            Candle otherSubMessage30 = other.getCandle();
            if ((this.bitField & 8192) != 8192 || this.candle == Candle.getDefaultInstance()) {
                this.candle = otherSubMessage30;
            } else {
                subBuilder30 = Candle.newBuilder(this.candle);
                subBuilder30.mergeFrom(otherSubMessage30);
                this.candle = subBuilder30.buildPartial();
            }
            this.bitField |= 8192;
        }
        if (other.hasFee()) {
            FeeBuilder subBuilder29;
            Fee otherSubMessage29 = other.getFee();
            if ((this.bitField & 16384) != 16384 || this.fee == Fee.getDefaultInstance()) {
                this.fee = otherSubMessage29;
            } else {
                subBuilder29 = Fee.newBuilder(this.fee);
                subBuilder29.mergeFrom(otherSubMessage29);
                this.fee = subBuilder29.buildPartial();
            }
            this.bitField |= 16384;
        }
        if (other.hasSnapshot()) {
            SnapshotBuilder subBuilder28;
            Snapshot otherSubMessage28 = other.getSnapshot();
            if ((this.bitField & 32768) != 32768 || this.snapshot == Snapshot.getDefaultInstance()) {
                this.snapshot = otherSubMessage28;
            } else {
                subBuilder28 = Snapshot.newBuilder(this.snapshot);
                subBuilder28.mergeFrom(otherSubMessage28);
                this.snapshot = subBuilder28.buildPartial();
            }
            this.bitField |= 32768;
        }
        if (other.hasSummary()) {
            SummaryBuilder subBuilder27;
            Summary otherSubMessage27 = other.getSummary();
            if ((this.bitField & 65536) != 65536 || this.summary == Summary.getDefaultInstance()) {
                this.summary = otherSubMessage27;
            } else {
                subBuilder27 = Summary.newBuilder(this.summary);
                subBuilder27.mergeFrom(otherSubMessage27);
                this.summary = subBuilder27.buildPartial();
            }
            this.bitField |= 65536;
        }
        if (other.hasTransfer()) {
            TransferBuilder subBuilder26;
            Transfer otherSubMessage26 = other.getTransfer();
            if ((this.bitField & 131072) != 131072 || this.transfer == Transfer.getDefaultInstance()) {
                this.transfer = otherSubMessage26;
            } else {
                subBuilder26 = Transfer.newBuilder(this.transfer);
                subBuilder26.mergeFrom(otherSubMessage26);
                this.transfer = subBuilder26.buildPartial();
            }
            this.bitField |= 131072;
        }
        if (other.hasDepth()) {
            DepthBuilder subBuilder25;
            Depth otherSubMessage25 = other.getDepth();
            if ((this.bitField & 262144) != 262144 || this.depth == Depth.getDefaultInstance()) {
                this.depth = otherSubMessage25;
            } else {
                subBuilder25 = Depth.newBuilder(this.depth);
                subBuilder25.mergeFrom(otherSubMessage25);
                this.depth = subBuilder25.buildPartial();
            }
            this.bitField |= 262144;
        }
        if (other.hasSector()) {
            SectorBuilder subBuilder24;
            Sector otherSubMessage24 = other.getSector();
            if ((this.bitField & 524288) != 524288 || this.sector == Sector.getDefaultInstance()) {
                this.sector = otherSubMessage24;
            } else {
                subBuilder24 = Sector.newBuilder(this.sector);
                subBuilder24.mergeFrom(otherSubMessage24);
                this.sector = subBuilder24.buildPartial();
            }
            this.bitField |= 524288;
        }
        if (other.hasEarnings()) {
            EarningsBuilder subBuilder23;
            Earnings otherSubMessage23 = other.getEarnings();
            if ((this.bitField & 1048576) != 1048576 || this.earnings == Earnings.getDefaultInstance()) {
                this.earnings = otherSubMessage23;
            } else {
                subBuilder23 = Earnings.newBuilder(this.earnings);
                subBuilder23.mergeFrom(otherSubMessage23);
                this.earnings = subBuilder23.buildPartial();
            }
            this.bitField |= 1048576;
        }
        if (other.hasPeer()) {
            // Peer again goes through a PortfolioTicker builder; the bit is 2097152 (2^21).
            PortfolioTicker subBuilder22;
            Peer otherSubMessage22 = other.getPeer();
            if ((this.bitField & 2097152) != 2097152 || this.peer == Peer.getDefaultInstance()) {
                this.peer = otherSubMessage22;
            } else {
                subBuilder22 = Peer.newBuilder(this.peer);
                subBuilder22.mergeFrom(otherSubMessage22);
                this.peer = subBuilder22.buildPartial();
            }
            this.bitField |= 2097152;
        }
        if (other.hasFiling()) {
            FilingBuilder subBuilder21;
            Filing otherSubMessage21 = other.getFiling();
            if ((this.bitField & 4194304) != 4194304 || this.filing == Filing.getDefaultInstance()) {
                this.filing = otherSubMessage21;
            } else {
                subBuilder21 = Filing.newBuilder(this.filing);
                subBuilder21.mergeFrom(otherSubMessage21);
                this.filing = subBuilder21.buildPartial();
            }
            this.bitField |= 4194304;
        }
        if (other.hasNotice()) {
            // Notice again goes through a PortfolioOperation builder; the bit is 8388608 (2^23).
            PortfolioOperation subBuilder20;
            Notice otherSubMessage20 = other.getNotice();
            if ((this.bitField & 8388608) != 8388608 || this.notice == Notice.getDefaultInstance()) {
                this.notice = otherSubMessage20;
            } else {
                subBuilder20 = Notice.newBuilder(this.notice);
                subBuilder20.mergeFrom(otherSubMessage20);
                this.notice = subBuilder20.buildPartial();
            }
            this.bitField |= 8388608;
        }
        if (other.hasSchedule()) {
            ScheduleBuilder subBuilder19;
            Schedule otherSubMessage19 = other.getSchedule();
            if ((this.bitField & 16777216) != 16777216 || this.schedule == Schedule.getDefaultInstance()) {
                this.schedule = otherSubMessage19;
            } else {
                subBuilder19 = Schedule.newBuilder(this.schedule);
                subBuilder19.mergeFrom(otherSubMessage19);
                this.schedule = subBuilder19.buildPartial();
            }
            this.bitField |= 16777216;
        }
        // The last field uses an early return instead of an enclosing if. When other has no
        // profile, the method ends here with the 25 earlier fields already handled.
        if (!other.hasProfile()) {
            return this;
        }
        StockHeaderBoard subBuilder18;
        PortfolioDb otherSubMessage18 = other.getProfile();
        // The same replace-or-merge choice as above, for profile and bit 33554432, through a
        // StockHeaderBoard builder.
        if ((this.bitField & 33554432) != 33554432 || this.profile == PortfolioDb.getDefaultInstance()) {
            this.profile = otherSubMessage18;
        } else {
            subBuilder18 = PortfolioDb.newBuilder(this.profile);
            subBuilder18.mergeFrom(otherSubMessage18);
            this.profile = subBuilder18.buildPartial();
        }
        // Marks profile present after either branch, then returns this for chaining.
        this.bitField |= 33554432;
        return this;
    }

    /**
     * depth, bit 262144 (2^18); stream field 20, tag 162.
     */
    public final MessageBuilder setDepth(Depth value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.depth = value;
        this.bitField |= 262144;
        return this;
    }

    /**
     * schedule, bit 16777216 (2^24); stream field 35, tag 282.
     */
    public final MessageBuilder setSchedule(Schedule value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.schedule = value;
        this.bitField |= 16777216;
        return this;
    }

    /**
     * filing, bit 4194304 (2^22); stream field 33, tag 266.
     */
    public final MessageBuilder setFiling(Filing value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.filing = value;
        this.bitField |= 4194304;
        return this;
    }

    /**
     * earnings, bit 1048576 (2^20); stream field 31, tag 250.
     */
    public final MessageBuilder setEarnings(Earnings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.earnings = value;
        this.bitField |= 1048576;
        return this;
    }

    /**
     * candle, bit 8192 (2^13); stream field 14, tag 114.
     */
    public final MessageBuilder setCandle(Candle value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.candle = value;
        this.bitField |= 8192;
        return this;
    }

    /**
     * profile, bit 33554432 (2^25), the highest bit in the mask; stream field 36, tag 290.
     */
    public final MessageBuilder setProfile(PortfolioDb value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.profile = value;
        this.bitField |= 33554432;
        return this;
    }

    /**
     * notice, bit 8388608 (2^23); stream field 34, tag 274.
     */
    public final MessageBuilder setNotice(Notice value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.notice = value;
        this.bitField |= 8388608;
        return this;
    }

    /**
     * peer, bit 2097152 (2^21); stream field 32, tag 258.
     */
    public final MessageBuilder setPeer(Peer value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.peer = value;
        this.bitField |= 2097152;
        return this;
    }

    /**
     * snapshot, bit 32768 (2^15); stream field 16, tag 130.
     */
    public final MessageBuilder setSnapshot(Snapshot value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.snapshot = value;
        this.bitField |= 32768;
        return this;
    }

    /**
     * These overrides route the inherited entry points to the methods above. This a and the
     * two-argument b below both run the private stream merge and return this same builder; they
     * differ only in declared return type, c_2 here and m below.
     */
    @Override
    public final c_2 a(e_2 input, h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * The no-argument b returns a copy typed as j; MessageBuilder extends j, so copy() fits
     * directly.
     */
    @Override
    public final j b() {
        return copy();
    }

    /**
     * Runs the same stream merge as a(input, extensionRegistry) above, declared as returning m.
     */
    @Override
    public final m b(e_2 input, h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * c() also returns a copy, declared as c_2.
     */
    @Override
    public final c_2 c() {
        return copy();
    }

    /**
     * clone() goes through copy() instead of field-by-field copying, so the result is a separate
     * builder filled through buildPartial and mergeFrom(Portfolio).
     */
    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Creates the Portfolio without any check. Each of the 26 sub-message references is copied
     * into the result, set or not, and each bit of bitField is copied to the same bit of the
     * result's mask. The result therefore shares sub-message objects with this builder. Example:
     * after only setOwner and setOrder, bitField is 1 | 4 = 5; the result gets bitField 5, owner
     * and order as set, and the 24 other fields as default instances.
     */
    public final Portfolio buildPartial() {
        int i;
        // The builder itself is the first constructor argument and the byte 0 is the second.
        Portfolio result = new Portfolio(this, (byte) 0);
        // from_bitField reads the mask once into a local so every test below sees the same value;
        // to_bitField collects the result's bits.
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            // Plain assignment is enough for the first bit because to_bitField is still 0 at this
            // point; every later bit uses |=.
            to_bitField = 1;
        }
        // Copied whether or not bit 1 is set. An unset field still holds the default instance from
        // the constructor, because every path that assigns a field also sets its bit.
        result.owner = this.owner;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.holding = this.holding;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.order = this.order;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.trade = this.trade;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.position = this.position;
        if ((from_bitField & 32) == 32) {
            to_bitField |= 32;
        }
        result.account = this.account;
        if ((from_bitField & 64) == 64) {
            to_bitField |= 64;
        }
        result.watchlist = this.watchlist;
        if ((from_bitField & 128) == 128) {
            to_bitField |= 128;
        }
        result.alert = this.alert;
        if ((from_bitField & 256) == 256) {
            to_bitField |= 256;
        }
        result.dividend = this.dividend;
        if ((from_bitField & 512) == 512) {
            to_bitField |= 512;
        }
        result.split = this.split;
        if ((from_bitField & 1024) == 1024) {
            to_bitField |= 1024;
        }
        result.rating = this.rating;
        if ((from_bitField & 2048) == 2048) {
            to_bitField |= 2048;
        }
        result.report = this.report;
        if ((from_bitField & 4096) == 4096) {
            to_bitField |= 4096;
        }
        result.news = this.news;
        if ((from_bitField & 8192) == 8192) {
            to_bitField |= 8192;
        }
        result.candle = this.candle;
        if ((from_bitField & 16384) == 16384) {
            to_bitField |= 16384;
        }
        result.fee = this.fee;
        if ((from_bitField & 32768) == 32768) {
            to_bitField |= 32768;
        }
        result.snapshot = this.snapshot;
        if ((65536 & from_bitField) == 65536) {
            to_bitField |= 65536;
        }
        result.summary = this.summary;
        if ((131072 & from_bitField) == 131072) {
            to_bitField |= 131072;
        }
        result.transfer = this.transfer;
        if ((262144 & from_bitField) == 262144) {
            to_bitField |= 262144;
        }
        result.depth = this.depth;
        if ((524288 & from_bitField) == 524288) {
            to_bitField |= 524288;
        }
        result.sector = this.sector;
        if ((1048576 & from_bitField) == 1048576) {
            to_bitField |= 1048576;
        }
        result.earnings = this.earnings;
        if ((2097152 & from_bitField) == 2097152) {
            to_bitField |= 2097152;
        }
        result.peer = this.peer;
        if ((4194304 & from_bitField) == 4194304) {
            to_bitField |= 4194304;
        }
        result.filing = this.filing;
        if ((8388608 & from_bitField) == 8388608) {
            to_bitField |= 8388608;
        }
        result.notice = this.notice;
        if ((from_bitField & 16777216) == 16777216) {
            to_bitField |= 16777216;
        }
        result.schedule = this.schedule;
        // The last bit goes through the local i instead of |=, but the value is the same:
        // to_bitField with 33554432 added when profile is set.
        if ((from_bitField & 33554432) == 33554432) {
            i = to_bitField | 33554432;
        } else {
            i = to_bitField;
        }
        result.profile = this.profile;
        // Since the builder only ever holds these 26 bits, result.bitField ends up equal to
        // this.bitField.
        result.bitField = i;
        // Returned even when the Portfolio would fail isInitialized(); build() is the checked
        // path.
        return result;
    }
}
