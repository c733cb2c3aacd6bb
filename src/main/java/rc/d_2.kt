package rc

typealias d_2 = kotlin.reflect.KDeclarationContainer
