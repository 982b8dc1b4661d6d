Panel panel10 0 0 0 0
ImageView imageview1 0 0 0 0 #FF1565C0
