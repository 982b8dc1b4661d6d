Label label13 21 0 189 35 19 0 381 32
EditText letture_peso 229 0 40 35 411 0 39 32
Label label21 21 36 189 35 19 184 381 32
EditText stabspine 229 36 40 35 411 184 39 32
Label label11 0 0 0 0
EditText spine_calibrazione 0 0 0 0
Label label12 0 0 0 0
EditText peso_calibrazione 0 0 0 0
Label label14 0 0 0 0
Label lunghezzaasta 0 0 0 0
Label label15 0 0 0 0
Label tolleranzamedia 0 0 0 0
Label label22 21 229 189 38 19 297 381 23
EditText stabpeso 229 229 40 38 411 288 39 32
Label avvisoimpostazioni 0 0 0 0
Button calibra_spine 0 0 0 0
Button calibra_peso 0 0 0 0
Button default 0 0 0 0
Button ritorno 0 0 0 0
