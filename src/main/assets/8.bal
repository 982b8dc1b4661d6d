Label label3 0 0 0 0
Label peso_grammi 0 0 0 0
Label label7 0 0 0 0
Label pesomedio 0 0 0 0
Label label2 0 0 0 0
Label spine 0 0 0 0
Label label5 0 0 0 0
Label peso_grani 0 0 0 0
Label label8 0 0 0 0
Label pesoinc 0 0 0 0
Label label10 0 0 0 0
Label potenzalb 0 0 0 0
CheckBox ata 0 0 0 0 ATA
CheckBox easton 0 0 0 0 ASTM
Label id 0 0 0 0
Label avviso 0 0 0 0
Button btnimpostazioni 0 0 0 0
Button azzero_peso 0 0 0 0
Button btnopen 0 0 0 0
Button btnexit 0 0 0 0
Button button1 0 0 0 0 Banner
