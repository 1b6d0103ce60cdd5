/*
 * Tokens of jslite, the expression language of scene attributes, variables and actions.
 * The token types are fixed: the parse-tree contexts look tokens up by number
 * (37 Ellipsis, 38 Null, 39 Boolean, 40 Decimal, 41 Hex, 42 Octal, 43 Identifier, 44 String),
 * so the rules below keep their order.
 */
lexer grammar JsLiteLexer;

OpenBracket:                '[';
CloseBracket:               ']';
OpenParen:                  '(';
CloseParen:                 ')';
OpenBrace:                  '{';
CloseBrace:                 '}';
Comma:                      ',';
QuestionMark:               '?';
Colon:                      ':';
Dot:                        '.';
Plus:                       '+';
Minus:                      '-';
BitNot:                     '~';
Not:                        '!';
Multiply:                   '*';
Divide:                     '/';
Modulus:                    '%';
RightShiftArithmetic:       '>>';
LeftShiftArithmetic:        '<<';
RightShiftLogical:          '>>>';
LessThan:                   '<';
MoreThan:                   '>';
LessThanEquals:             '<=';
GreaterThanEquals:          '>=';
Equals_:                    '==';
NotEquals:                  '!=';
IdentityEquals:             '===';
IdentityNotEquals:          '!==';
BitAnd:                     '&';
BitXOr:                     '^';
BitOr:                      '|';
And:                        '&&';
Or:                         '||';
Arrow:                      '=>';
Function_:                  'function';
Return:                     'return';

Ellipsis:                   '...';
NullLiteral:                'null';
BooleanLiteral:             'true' | 'false';

// A leading zero followed by digits is octal, so 017 is 15.
DecimalLiteral:             DecimalIntegerLiteral '.' [0-9]* ExponentPart?
                          | '.' [0-9]+ ExponentPart?
                          | DecimalIntegerLiteral ExponentPart?
                          ;
HexIntegerLiteral:          '0' [xX] [0-9a-fA-F]+;
OctalIntegerLiteral:        '0' [0-7]+;

// `this` is an identifier too; name resolution gives it its meaning.
Identifier:                 [a-zA-Z_$] [a-zA-Z0-9_$]*;

StringLiteral:              '"' DoubleStringCharacter* '"'
                          | '\'' SingleStringCharacter* '\''
                          ;

WhiteSpaces:                [ \t\r\n\u000B\u000C\u00A0]+ -> channel(HIDDEN);

fragment DecimalIntegerLiteral: '0' | [1-9] [0-9]*;
fragment ExponentPart:      [eE] [+-]? [0-9]+;
fragment DoubleStringCharacter: ~["\\\r\n] | '\\' .;
fragment SingleStringCharacter: ~['\\\r\n] | '\\' .;
