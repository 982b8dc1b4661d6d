Panel pnllayout1 0 0 -1 -1
Panel pnllayout2 0 0 -1 -1
Panel pnllayout3 0 0 -1 -1 #FF000000
