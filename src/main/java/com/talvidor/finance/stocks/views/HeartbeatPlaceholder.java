package com.talvidor.finance.stocks.views;

// Empty placeholder class.
class HeartbeatPlaceholder {
}
